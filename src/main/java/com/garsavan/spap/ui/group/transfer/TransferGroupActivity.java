/*
 * Lists a group's members so the user can pick a new owner and confirm the ownership transfer.
 * Member lists arrive from TransferGroupPresenter through refreshListView, are sorted by role and
 * then by the pinyin of each display name, and are kept in mGroupMemberList. The search box
 * filters that kept list locally, by substring or by single-character pinyin prefix. Tapping a
 * member opens a confirmation dialog whose positive button calls the presenter's transferGroup. A
 * successful transfer closes the screen, and a Boolean bus event triggers a silent reload.
 */
package com.garsavan.spap.ui.group.transfer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.ui.group.member.adapter.GroupMemberListAdapter;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class TransferGroupActivity extends BaseActivity<TransferGroupPresenter> implements TransferGroupContract.View {
    private SmartRefreshLayout mRefreshLayout;
    private CustomLoadingDialog mLoadingDialog = null;
    private RecyclerView mGroupMemberRv;
    private TextView mPerch;
    private GroupMemberListAdapter mAdapter;
    /**
     * Group whose ownership is being transferred, read from the launching intent by getArguments;
     * item clicks are ignored while it is empty.
     */
    private String mGroupId;
    private ImageView mBackIv;
    private EditText mEditText;

    /**
     * Last non-empty member list delivered by refreshListView, already sorted; filterData always
     * searches this list, so an empty result from the presenter leaves the previous contents in
     * place.
     */
    private ArrayList<GroupMemberViewModel> mGroupMemberList = new ArrayList<>();

    @Override
    protected TransferGroupPresenter createPresenter() {
        return new TransferGroupPresenter(this, this);
    }


    //通过intent传递群id，进入群转移
    public static void start(Context context, String id) {
        // The group id travels inside a nested Bundle under "data" with key "group_id";
        // getArguments reads exactly these two keys, so both sides must change together.
        Intent intent = new Intent(context, TransferGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("group_id", id);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();

        // TransferGroupPresenter.transferGroup posts this event with true after a successful
        // transfer; only Boolean payloads trigger a reload, done through refreshGroupMemberList,
        // which does not call showLoading.
        mRxManager.on("event_refresh_group_member_list", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Boolean) {
                    mPresenter.refreshGroupMemberList(mGroupId);
                }
            }
        });
    }

    private void getArguments() {
        // Assumes the activity was launched through start; without the "data" bundle
        // getBundleExtra returns null and the next line throws.
        Bundle data = getIntent().getBundleExtra("data");
        mGroupId = data.getString("group_id");
    }

    @Override
    protected void initView() {
        super.initView();
        getArguments();
        initLoadingView();
        ImageView ivRight = (ImageView) findViewById(R.id.title_right);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mBackIv = (ImageView) findViewById(R.id.title_back);
        mPerch = (TextView) findViewById(R.id.perch_tv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mGroupMemberRv = (RecyclerView) findViewById(R.id.group_member_rv);
        mEditText = (EditText) findViewById(R.id.search_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mGroupMemberRv.setLayoutManager(layoutManager);

        // Starts with no data; rows are filled later by refreshListView or filterData through
        // refreshDataList.
        mAdapter = new GroupMemberListAdapter(R.layout.item_group_member, null);
        mGroupMemberRv.setAdapter(mAdapter);

        mBackIv.setOnClickListener(view -> finish());

        ivRight.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.transfer_group));
    }


    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    //从presenter层更新数据
    private void queryGroupMemberList() {
        mPresenter.queryGroupMemberList(mGroupId);
    }


    @Override
    protected void initListener() {
        super.initListener();

        // Only pull-to-refresh is handled; onLoadMore is empty, so paging never loads anything.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryGroupMemberList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // The label passed to the confirmation prefers the member's remark and falls back
                // to the nickname, the same rule that filterData and the sort use.
                GroupMemberViewModel item = mAdapter.getData(position);
                if (!TextUtils.isEmpty(mGroupId) && item != null) {
                    showTransferDialog(mGroupId, item.memberId, TextUtils.isEmpty(item.memberRemark) ? item.nickName : item.memberRemark);
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

        //搜索文本框变化时的监听
        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query switches pull-to-refresh off.
                if (s.length() > 0) {
                    mRefreshLayout.setEnabled(false);
                }
                super.afterTextChanged(s);
                // The trimmed text is filtered on every change, so an all-space query becomes
                // empty and restores the full list.
                filterData(s.toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        queryGroupMemberList();
    }

    //实现搜索过滤功能
    private void filterData(String filterStr) {
        // keyList collects the matched fragments that the adapter receives through setKeyList; an
        // empty query shows mGroupMemberList unchanged with no keys.
        List<GroupMemberViewModel> list = new ArrayList<>();
        List<String> keyList = new ArrayList<>();
        String preStr = filterStr.toUpperCase();
        if (TextUtils.isEmpty(preStr)) {
            list = mGroupMemberList;
        } else {
            // A member matches when its display name (remark, else nickname) contains the query
            // after both are upper-cased; only when it does not is the pinyin fallback tried.
            for (GroupMemberViewModel contactsEntity : mGroupMemberList) {
                String name;
                if (TextUtils.isEmpty(contactsEntity.memberRemark)){
                    name = contactsEntity.nickName ;
                }else {
                    name = contactsEntity.memberRemark;
                }

                name = name.toUpperCase();
                String search = preStr.toUpperCase();
                boolean matched = false;
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains(search)) {
                        matched = true;
                        keyList.add(search);
                    } else {
                        // Fallback: each character of the name is converted to pinyin on its own,
                        // and every prefix of that pinyin, from empty up to the full string, is
                        // compared with the whole query. For example, "ZH" against a character
                        // whose pinyin is "ZHANG" matches at j = 2 and adds that character to
                        // keyList. A query spanning two characters' pinyin does not match, and the
                        // empty prefix at j = 0 cannot equal a non-empty query.
                        for (int i = 0; i < name.length(); i++) {
                            String keyFrom = name.substring(i, i + 1);
                            //转为拼音
                            String pinyin = PinyinUtil.getPinyinForContacts(keyFrom);
                            int length = pinyin.length();
                            for (int j = 0; j <= length; j++) {
                                String key = pinyin.substring(0, j);
                                // matched stops later prefixes and characters from adding keys, so
                                // each member contributes at most one key.
                                if (!matched && key.equals(search)) {
                                    matched = true;
                                    keyList.add(keyFrom);
                                }
                            }
                        }
                    }
                    if (matched) {
                        list.add(contactsEntity);
                    }
                }
            }
        }
        mAdapter.setKeyList(keyList);
        mAdapter.refreshDataList(list);
    }

    @Override
    public void showLoading() {
        // Both loading callbacks end the pull-to-refresh animation, posted through the view so it
        // runs on the UI thread.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        // The isDestroyed check keeps the dialog from being shown on a finished activity, and the
        // isShowing checks make repeated calls do nothing.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !this.isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !this.isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void refreshListView(List<GroupMemberViewModel> list) {
        // A null or empty result replaces the screen with the placeholder text and returns early,
        // so mGroupMemberList and the adapter keep their previous data.
        if (list == null || list.isEmpty()) {
            mPerch.setVisibility(View.VISIBLE);
            mGroupMemberRv.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            return;
        }

        //按成员角色和名称首字母排序
        sortGroupMemberList(list);
        mAdapter.refreshDataList(list);
        // The cast requires the presenter to deliver an ArrayList, and any other List type throws
        // ClassCastException here; keeping the sorted list lets filterData search in the order the
        // user sees.
        mGroupMemberList = (ArrayList<GroupMemberViewModel>) list;
    }

    @Override
    public void transferSucceed() {
        // Called after a successful transfer, once the refresh event has been posted; the screen
        // simply closes.
        finish();
    }

    @Override
    public void showTips(String msg) {
        ToastUtil.showToast(this, 0, msg);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_group;
    }


    /**
     * Sorts in place by memberRole, larger numbers first: for roles 2 and 1, Integer.compareTo
     * gives 1 and the comparator returns -1, putting role 2 ahead. Equal roles fall through to the
     * pinyin of the display name.
     */
    private void sortGroupMemberList(List<GroupMemberViewModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        Collections.sort(list, ((o1, o2) -> {
            int compare = Integer.valueOf(o1.memberRole).compareTo(Integer.valueOf(o2.memberRole));
            if (compare == 0) {
                String py1 = PinyinUtil.getPinyinForContacts(TextUtils.isEmpty(o1.memberRemark) ? o1.nickName : o1.memberRemark);
                String py2 = PinyinUtil.getPinyinForContacts(TextUtils.isEmpty(o2.memberRemark) ? o2.nickName : o2.memberRemark);
                // Only the first pinyin character is classified; anything other than letters,
                // digits and parentheses becomes "#" and is then lower-cased, so "#" and letters
                // share the non-digit group.
                String str1 = py1.substring(0, 1).replaceAll("[^(a-zA-Z0-9)]", "#").toLowerCase();
                String str2 = py2.substring(0, 1).replaceAll("[^(a-zA-Z0-9)]", "#").toLowerCase();
                // When both names start with a digit, the whole pinyin strings are compared, so
                // the first digit decides, for example "3…" before "7…".
                if (str1.matches("[0-9]") && str2.matches("[0-9]")) {
                    return py1.compareTo(py2);
                }
                // With equal roles, a non-digit start sorts before a digit start (returns -1), and
                // two non-digit names compare by full pinyin. A digit start against a non-digit
                // start falls through to return 1, placing the digit name last.
                if (!str1.matches("[0-9]")) {
                    if (str2.matches("[0-9]")) {
                        //str2更大一点
                        return -1;
                    }
                    return py1.compareTo(py2);
                }
            } else if (compare == 1) {
                return -1;
            }
            return 1;
        }));
    }

    //转让群的提示框
    private void showTransferDialog(String groupId, long memberId, String memberName) {
        // The confirmation uses the shared dialog_common layout; tapping outside it or the
        // negative button closes it without any request.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_common, null);;
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        TextView negativeTv = (TextView) inflate.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) inflate.findViewById(R.id.positive_tv);
        TextView content_tv = (TextView) inflate.findViewById(R.id.content_tv);

        content_tv.setText(getString(R.string.transfer_group_hint_x,memberName));

        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts; progress is then shown
                // through the presenter's showLoadingDialog call.
                dialog.dismiss();
                //转让群逻辑
                mPresenter.transferGroup(groupId, memberId);
            }
        });

        dialog.show();
    }
}
