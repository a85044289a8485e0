/*
 * Shows a full-screen dialog listing phone contacts to add as friends or invite to register,
 * chosen by the type passed to start. onCreate reads the list and type from the intent and builds
 * the adapter. Add mode lists every contact selected, while invite mode first asks the presenter
 * for contacts already invited and drops them. The adapter reports each selection change back here
 * to update the count text, the select-all icon and the button look. The button hands the selected
 * contacts to the presenter, whose success callbacks close the screen.
 */
package com.garsavan.spap.ui.main.addorinvite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.dbmodel.InviteDBModel;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.data.sp.GuideSP;
import com.garsavan.spap.ui.main.adapter.AddInviteAdapter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class AddOrInviteDialogActivity extends Activity implements AddOrInviteContract.View, View.OnClickListener {

    /**
     * Mode values shared with AddInviteAdapter; they also decide which presenter call the button
     * makes.
     */
    public static final int ADD = 1;
    public static final int INVITE = 2;

    private ImageView closeIv;

    private TextView mStatusTv;
    private TextView statusTv;


    private TextView titleView;
    private Button addOrInvideBtn;
    private TextView registContactTv;

    private RecyclerView recyclerView;
    private AddInviteAdapter mAdapter;

    private AddOrInvitePresenter mPresenter;


    private List<PhoneContactViewModel> mDatas;
    private int type;
    /**
     * True when every contact is selected; drives the select-all toggle, which only add mode
     * shows.
     */
    private boolean isChecked;


    /**
     * Packs the list and type into a bundle under the data extra; the list must be a Serializable
     * implementation or the cast throws.
     */
    public static void start(Context context, List<PhoneContactViewModel> list, int type) {
        Intent intent = new Intent(context, AddOrInviteDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putInt("type", type);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invite_dialog);
        GuideSP.getInstance().setRequestContact();

        mPresenter = new AddOrInvitePresenter(this, this);
        // Must run before initView, which reads type and mDatas.
        getArguments();
        initView();
        initData();
        initListener();
    }


    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mDatas = (List<PhoneContactViewModel>) bundle.getSerializable("list");
        // A missing type reads as 0, which matches neither mode, so no title, count text or list
        // data is set.
        type = bundle.getInt("type", 0);
    }

    private void initView() {
        setFinishOnTouchOutside(false);
        closeIv = findViewById(R.id.close_iv);
        mStatusTv = findViewById(R.id.add_invite_select_all_tv);
        statusTv = findViewById(R.id.status_tv);
        titleView = findViewById(R.id.add_invite_title_tv);
        addOrInvideBtn = findViewById(R.id.btn_add_invite);
        registContactTv = findViewById(R.id.regist_contact_tv);

        recyclerView = findViewById(R.id.add_invite_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddInviteAdapter(this, type);
        recyclerView.setAdapter(mAdapter);

        String text = "";
        // The count text starts at all of all in add mode and 1 of all in invite mode, matching
        // the adapter's default selection; with 5 contacts that is 5/5 versus 1/5.
        if (type == ADD) {
            addOrInvideBtn.setText("添加已选好友");
            text = String.format(getResources().getString(R.string.regist_contact), mDatas.size(), mDatas.size());
            titleView.setText("添加好友");
            statusTv.setBackground(getResources().getDrawable(R.drawable.calendar_ic_pre));
            isChecked = true;
        } else if (type == INVITE) {
            addOrInvideBtn.setText("添加已选邀请");
            text = String.format(getResources().getString(R.string.regist_contact_no), 1, mDatas.size());
            titleView.setText("邀请注册");
            mStatusTv.setVisibility(View.GONE);
            statusTv.setVisibility(View.GONE);
        }
        registContactTv.setText(text);
    }

    private void initData() {
        if (type == ADD) {
            mAdapter.refreshDataList(mDatas);
        } else if (type == INVITE) {
            mPresenter.getHasInvite();
        }
    }

    private void initListener() {
        closeIv.setOnClickListener(this);
        addOrInvideBtn.setOnClickListener(this);

        // Clears or refills the whole selection; the adapter's item listener is not called on this
        // path, so the count text and button look are set here.
        statusTv.setOnClickListener(view -> {
            if (isChecked) {
                isChecked = false;
                mAdapter.addRefreshDataList(mDatas);
                registContactTv.setText(String.format(getResources().getString(R.string.regist_contact), 0, mDatas.size()));
                addOrInvideBtn.setBackground(getResources().getDrawable(R.drawable.btn_blue_radius_unclickable));
            } else {
                isChecked = true;
                mAdapter.refreshDataList(mDatas);
                registContactTv.setText(String.format(getResources().getString(R.string.regist_contact), mDatas.size(), mDatas.size()));
                addOrInvideBtn.setBackground(getResources().getDrawable(R.drawable.btn_blue_radius));
            }
        });

        mAdapter.setItemListener((position, model, number) -> {
            if (type == ADD) {
                registContactTv.setText(String.format(getResources().getString(R.string.regist_contact), number, mDatas.size()));
            } else {
                registContactTv.setText(String.format(getResources().getString(R.string.regist_contact_no), number, mDatas.size()));
            }
            // With 4 contacts, number 4 marks all selected; 3 resets isChecked so the next toggle
            // tap selects all again.
            if (number == mDatas.size()) {
                isChecked = true;
                statusTv.setBackground(getResources().getDrawable(R.drawable.calendar_ic_pre));
            } else {
                isChecked = false;
                statusTv.setBackground(getResources().getDrawable(R.drawable.calendar_ic_nor));
            }

            // Only the background changes at zero; the button stays clickable and onClick returns
            // early on an empty selection.
            if (number == 0) {
                addOrInvideBtn.setBackground(getResources().getDrawable(R.drawable.btn_blue_radius_unclickable));
            } else {
                addOrInvideBtn.setBackground(getResources().getDrawable(R.drawable.btn_blue_radius));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv: {
                finish();
                break;
            }
            case R.id.btn_add_invite: {
                List<PhoneContactViewModel> list = mAdapter.getSelectorPhones();
                // Nothing selected means no request is sent.
                if (list == null || list.isEmpty()) {
                    return;
                }
                if (type == ADD) {
                    mPresenter.addContact(list);
                } else if (type == INVITE) {
                    mPresenter.inviteContact(list);
                }
                break;
            }
        }
    }

    @Override
    public void addSuccess() {
        ToastUtil.showToast(this, "添加好友请求发送成功");
        finish();
    }

    @Override
    public void inviteSuccess() {
        ToastUtil.showToast(this, "邀请成功");
        finish();
    }

    @Override
    public void getHasInviteSuccess(List<InviteDBModel> list) {
        // An empty or failed lookup shows every contact.
        if (list == null || list.isEmpty()) {
            mAdapter.refreshDataList(mDatas);
            return;
        }

        // Removes each contact whose first phone equals any invited record's phone; with 3
        // contacts and one match, 2 remain and the text reads 1 of 2.
        Iterator<PhoneContactViewModel> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            PhoneContactViewModel contactViewModel = iterator.next();
            for (InviteDBModel inviteDBModel : list) {
                if (contactViewModel.phones.get(0).equals(inviteDBModel.realmGet$phone())) {
                    iterator.remove();
                    break;
                }
            }
        }
        // If every contact was already invited there is nothing left to show, so the dialog
        // closes.
        if (mDatas == null || mDatas.isEmpty()) {
            finish();
        } else {
            mAdapter.refreshDataList(mDatas);
            registContactTv.setText(String.format(getResources().getString(R.string.regist_contact_no), 1, mDatas.size()));
        }
    }

    @Override
    public void onError(String text, int code) {
        if (type == ADD) {
            ToastUtil.showToast(this, "添加好友请求发送失败");
        } else if (type == INVITE) {
            ToastUtil.showToast(this, "邀请失败");
        }
    }


}
