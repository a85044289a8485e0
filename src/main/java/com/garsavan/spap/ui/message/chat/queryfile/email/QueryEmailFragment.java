/*
 * Shows the mail notifications of one chat in a refreshable list and lets the user open one or
 * select several for deletion. Arguments set by newInstance give the chat id and session type;
 * initData starts a refresh, the presenter queries, and querySuccess fills the adapter and
 * switches between the list and the empty-state layout. A host calls setSelect to enter or leave
 * multi-select; taps then toggle checks, the delete menu appears once anything is checked, and
 * confirming in the bottom dialog hands the selection to the presenter, whose deleteSuccess
 * callback prunes the list and leaves multi-select.
 */
package com.garsavan.spap.ui.message.chat.queryfile.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ReflectionUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseApplication;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.ui.message.chat.queryfile.adapter.QueryEmailAdapter;
import com.garsavan.spap.ui.message.chat.queryfile.listener.OnEmailSelectChangedListener;
import com.garsavan.spap.ui.message.chat.queryfile.query.QueryMessageFileActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class QueryEmailFragment extends BaseFragment<QueryEmailPresenter> implements QueryEmailContract.View, OnEmailSelectChangedListener, SwipeRefreshLayout.OnRefreshListener {

    private String mChatId;
    private int mSessionType;
    private QueryEmailAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshDSrl;
    private LinearLayout mMenu;
    /**
     * True while the host has switched on multi-select; swipe-to-refresh stays disabled for as
     * long as it holds.
     */
    private boolean mIsMultiSelect;
    /**
     * Starts empty and is replaced, not appended to, each time querySuccess runs.
     */
    private List<EmailChatModel> emailList = new ArrayList<>();
    private LinearLayout mNoEmilsLl;
    private TextView deleteBtn;


    /**
     * The keys chatId and sessionType must match the ones initView reads back.
     */
    public static QueryEmailFragment newInstance(String Id, int SessionType) {
        QueryEmailFragment fragment = new QueryEmailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatId", Id);
        bundle.putInt("sessionType", SessionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        mChatId = getArguments().getString("chatId");
        mSessionType = getArguments().getInt("sessionType");
        // The first layout is for section header rows and the second for mail rows.
        mAdapter = new QueryEmailAdapter(R.layout.item_chat_file_time, R.layout.item_chat_email, emailList);
        mRefreshDSrl = mRootView.findViewById(R.id.refresh_srl);
        mRefreshDSrl.setColorSchemeResources(R.color.primary);
        mRecyclerView = mRootView.findViewById(R.id.director_email_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mMenu = mRootView.findViewById(R.id.group_email_ll);
        mNoEmilsLl = mRootView.findViewById(R.id.not_email_ll);
        deleteBtn = mRootView.findViewById(R.id.group_email_delete_tv);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshDSrl.setOnRefreshListener(this);
        deleteBtn.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder viewHolder, int position) {
                // With checkboxes showing, a tap only flips the check and recomputes the delete
                // menu; otherwise it tries to open the mail.
                EmailChatModel data = mAdapter.getData(position);
                if (data.isShowCheck()) {
                    data.setChecked(!data.isChecked());
                    mAdapter.notifyItemChanged(position);
                    isSendBtnEnabled(mAdapter.getSelectEmail());
                } else {

                    // Notifications without a message id or sent before this time cannot be opened
                    if (EmptyUtil.isEmpty(data.getDate())|| data.getTimestamp()<=1557057600000L) {
                        ToastUtil.showToast(getActivity(),"该邮件提醒由较低版本发出，不支持打开");
                        return;
                    }

                    // Looks up a mail account for the recipient address; the Boolean it emits
                    // decides between opening the detail screen and showing a toast, and it is
                    // handled on the main thread because the handler touches the activity.
                    MailManager.getInstance().queryMailAccount(data.getTo()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnNextSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean isNullEmail) {
                                    if (isNullEmail) {
                                        // The detail screen is named by a string, and the bundle
                                        // keys below are what it receives under the extra named
                                        // data.
                                        Intent intent = ReflectionUtil.getIntent(getActivity(), "com.garsavan.spap.mail.ui.details.MailDetailByMessgeActivity");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("summary", data.getmMailContent());
                                        bundle.putString("fromNickName", data.getmMailcontact());
                                        bundle.putString("to", data.getTo());
                                        bundle.putString("date", data.getDate());
                                        intent.putExtra("data",bundle);
                                        getActivity().startActivity(intent);

                                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    } else {
                                        ToastUtil.showToast(BaseApplication.mContext, "找不到该邮箱，请添加邮箱后重试");
                                    }
                                }
                            });

                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the list as soon as the fragment's data phase starts, through the same path a
        // swipe takes.
        onRefresh();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chat_email;
    }

    @Override
    protected QueryEmailPresenter createPresenter() {
        return new QueryEmailPresenter(getContext(), this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // The delete button only asks for confirmation; nothing is deleted until the dialog's
            // option is picked.
            case R.id.group_email_delete_tv://删除
                setMenu();
                break;
        }
    }

    @Override
    public String getTitle() {
        return "邮件";
    }

    @Override
    public void querySuccess(List<EmailChatModel> list) {
        Iterator<EmailChatModel> iterator = list.iterator();
        while (iterator.hasNext()){
            if(iterator.next().isSection){
                iterator.remove();
            }
        }

        mRefreshDSrl.setRefreshing(false);
        if (list == null || list.isEmpty()){
            mRefreshDSrl.setVisibility(View.GONE);
            mNoEmilsLl.setVisibility(View.VISIBLE);
        } else {
            mNoEmilsLl.setVisibility(View.GONE);
            mRefreshDSrl.setVisibility(View.VISIBLE);
        }
        emailList = list;
        mAdapter.refreshDataList(emailList);
    }

    @Override
    public void queryError(List<EmailChatModel> list) {

    }

    @Override
    public void addList(List<CubeMessage> list) {

    }

    @Override
    public void remove(List<CubeMessage> list) {

    }

    @Override
    public void showTips(String message) {
        ToastUtil.showToast(getContext(),0,message);
    }

    @Override
    public void deleteSuccess(List<EmailChatModel> emailChatModel) {
        // removeAll matches through EmailChatModel.equals, so entries are removed by messageSN.
        // The pruned adapter list then goes through querySuccess to update the empty state, and
        // clearing mIsMultiSelect before isSendBtnEnabled(null) hides the menu and re-enables
        // swipe-to-refresh.
        List<EmailChatModel> dataList = mAdapter.getDataList();
        dataList.removeAll(emailChatModel);
        FragmentActivity activity = getActivity();
        if (activity instanceof QueryMessageFileActivity){
            QueryMessageFileActivity messageFileActivity = (QueryMessageFileActivity) activity;
            messageFileActivity.Success();
        }
        querySuccess(dataList);
        mIsMultiSelect = false;
        isSendBtnEnabled(null);
    }

    /**
     * Offers a single confirm option at position 0, drawn in red; the selection is read from the
     * adapter when that option is tapped, not when the dialog opens.
     */
    private void setMenu() {
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.confirm));
        BottomPopupDialog bottomPopupDialog= new BottomPopupDialog(getActivity(), data);
        bottomPopupDialog.setTitleText(getString(R.string.is_or_no_delete_the_file));
        bottomPopupDialog.setRedPosition(0);
        bottomPopupDialog.setTitleSize(16);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (0 == position) {
                    mPresenter.deleteEmailMessage(mAdapter.getSelectEmail());
                    bottomPopupDialog.dismiss();
                }
            }
        });
    }
    /**
     * The menu shows only for a non-null, non-empty selection; refresh is enabled from
     * mIsMultiSelect, so callers must set that flag first.
     */
    private void isSendBtnEnabled(List<EmailChatModel> data) {
        mMenu.setVisibility(data != null && data.size() != 0 ? View.VISIBLE : View.GONE);
        mRefreshDSrl.setEnabled(!mIsMultiSelect);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // The spinner turns on here and is turned off in querySuccess.
        mRefreshDSrl.setRefreshing(true);
        mPresenter.queryMessageOhter(mChatId, mSessionType);
    }

    @Override
    public void setSelect(boolean isMultiSelect, boolean isOpenSelect) {
        try {
            mIsMultiSelect = isMultiSelect;

            List<EmailChatModel> emailChatModels = mAdapter.getDataList();
            for (EmailChatModel emailChatModel : emailChatModels){
                emailChatModel.setChecked(false);
                emailChatModel.setShowCheck(isMultiSelect);
            }

            if (isOpenSelect) {
                mAdapter.refreshDataList(emailChatModels);
            }

            isSendBtnEnabled(mAdapter.getSelectEmail());
        }catch (Exception ignored){
        }
    }

}
