/*
 * Search screen for mail contacts. Each edit of the search box sends the trimmed text to the
 * presenter for a local lookup, and clearing the box empties the list instead. Tapping a row opens
 * the member screen for a mail group or the detail screen for a contact. Two bus events keep the
 * shown rows in step with changes made elsewhere: one rewrites a contact in place, the other
 * removes a row by position.
 */
package com.garsavan.spap.mail.ui.contact.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;
import com.garsavan.spap.mail.ui.contact.contactregister.MailContactRegisterDetailActivity;
import com.garsavan.spap.mail.ui.contact.mailgroup.MailGourpDataActivity;
import com.garsavan.spap.mail.ui.contact.search.adapter.SearchEmailContactAdapter;
import com.garsavan.spap.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SearchEmailContactActivity extends BaseActivity<SearchEmailContactPresenter> implements SearchEmailContactContract.View{
    private ClearEditText mSearchEdt;
    private RelativeLayout mEmpty;
    private SearchEmailContactAdapter mAdapter;
    private RecyclerView mSearchScheduleHistoryRv;
    private TextView cancel;
    /**
     * Last trimmed query sent to the presenter.
     */
    private String mKey;
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchEmailContactActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
    @Override
    protected SearchEmailContactPresenter createPresenter() {
        return new SearchEmailContactPresenter(this, this);
    }
    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // Finds the row whose contact has the same eid and copies the incoming fields into it.
        // Only the first match is updated, and when no row matches nothing changes.
        mRxManager.on("event_refresh_schedule_detail", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null && o instanceof MailContactDBModel) {
                    MailContactDBModel mailAddressDBModel= (MailContactDBModel) o;
                    for (int i=0;i<mAdapter.getDataList().size();i++){
                        if (mAdapter.getDataList().get(i).emaliContactData.realmGet$eid()==mailAddressDBModel.realmGet$eid()){
                            mAdapter.getDataList().get(i).emaliContactData.realmSet$eid(mailAddressDBModel.realmGet$eid());
                            mAdapter.getDataList().get(i).emaliContactData.realmSet$email(mailAddressDBModel.realmGet$email());
                            mAdapter.getDataList().get(i).emaliContactData.realmSet$name(mailAddressDBModel.realmGet$name());
                            mAdapter.getDataList().get(i).emaliContactData.realmSet$remark(mailAddressDBModel.realmGet$remark());
                            mAdapter.getDataList().get(i).emaliContactData.realmSet$phone(mailAddressDBModel.realmGet$phone());
                            mAdapter.notifyItemChanged(i);
                            if (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
                                mEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mEmpty.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }

                }
            }
        });
        // The payload is an adapter position; after removal the empty view is shown only when no
        // rows remain.
        mRxManager.on("event_remove_schedule", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Integer) {
                    int pos = (int) o;
                    mAdapter.removeData(pos);
                    //更新空页面
                    if (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
                        mEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mEmpty.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mSearchEdt = findViewById(R.id.search_edt);
        mSearchScheduleHistoryRv = findViewById(R.id.search_rv);
        mEmpty = findViewById(R.id.empty_rl);
        mSearchScheduleHistoryRv.setHasFixedSize(true);
        mSearchScheduleHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        // A zero change duration means notifyItemChanged redraws a row without the cross-fade
        // animation.
        mSearchScheduleHistoryRv.getItemAnimator().setChangeDuration(0);
        mAdapter = new SearchEmailContactAdapter(R.layout.item_emali_contacts_layout,this);
        mSearchScheduleHistoryRv.setAdapter(mAdapter);
        cancel=findViewById(R.id.cancel_btn);
        // Both the results list and the empty view start hidden until a search happens.
        mEmpty.setVisibility(View.GONE);
        mSearchScheduleHistoryRv.setVisibility(View.GONE);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();

        cancel.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                MailContactDBModel dbModel=mAdapter.getDataList().get(position).emaliContactData;
                // A contact whose email field holds the marker "邮件组" stands for a mail group. Its
                // eid is looked up as a group, and every entry of its eIds list is collected as a
                // string id. That list opens MailGourpDataActivity together with the group name.
                if (dbModel.realmGet$email().equals("邮件组")){
                    DatabaseFactory.getMaliGroupDao().queryGroupMailContactByid(dbModel.realmGet$eid())
                            .subscribe(new OnNextSubscriber<MailGroupDBModel>() {
                                @Override
                                public void onNext(MailGroupDBModel mailGroupDBModel) {
                                    ArrayList<String> strings = new ArrayList<>();
                                    for (int i=0;i<mailGroupDBModel.realmGet$eIds().size();i++){
                                        strings.add(mailGroupDBModel.realmGet$eIds().get(i).realmGet$string());
                                    }
                                    MailGourpDataActivity.start(SearchEmailContactActivity.this,strings,mailGroupDBModel.realmGet$gName());

                                }
                            });

                }else {
                    // Any other row opens the contact detail screen for that eid.
                    MailContactRegisterDetailActivity.start(mContext, dbModel.realmGet$eid(), 0);
                }

            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
        mSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box empties the list and hides the empty view without querying.
                if (TextUtils.isEmpty(s)) {
                    mAdapter.refreshDataList(null);
                    mEmpty.setVisibility(View.GONE);
                } else {
                    // The text is trimmed before searching, e.g. "  ann " searches for "ann".
                    mKey = s.toString().trim();
                    mPresenter.searchScheduleList(mKey);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled, and it leaves the same way as the back key.
        if(v.getId()==R.id.cancel_btn){
            onBackPressed();
        }

    }

    @Override
    public void SearchSuccess(List<MailContactDBModel> mailContactDBModels, String mKey) {
    }



    @Override
    public void showTips(String tips) {
        LogUtil.e(tips);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_schedule;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs the base class's initData on every resume, going past this class's empty
        // override.
        super.initData();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A zero transition on exit matches the zero transition used in start.
        overridePendingTransition(0, 0);
    }
}
