/*
 * Member picker that adds people to a group task. It reads the group id and the members already
 * chosen from the start intent, asks the presenter for the group's member list, and shows it
 * sorted, with an index bar, section headers and a search box. Members already chosen are disabled
 * in the adapter. Each tap reported through selector toggles that member in
 * mTempSelectedMemberList and updates the confirm button. Confirming posts the newly chosen list
 * on the "add_members_num" event and closes the screen. A refresh event reloads the list, and
 * removing an icon from the search view deselects that member in the adapter.
 */
package com.garsavan.spap.ui.group.task.detail.compile.deloradd.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.cubeware.widgets.indexbar.CubeIndexBar;
import com.garsavan.cubeware.widgets.indexbar.SuspensionDecoration;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.ui.group.task.detail.compile.deloradd.add.adapter.TaskDetailtorAdapter;
import com.garsavan.spap.ui.group.task.detail.compile.deloradd.add.adapter.onTaskMembersListener;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

/***
 *  添加群成员
 * */
public class GroupTaskdetaileditoraddActivity extends BaseActivity<GroupTaskdetaileditoraddPersenter> implements GroupTaskdetaileditoraddContract.View, onTaskMembersListener {

    private IconSearchView mSearchView;
    private RecyclerView mContactsRv;
    private CubeIndexBar mSidebar;
    private TextView mSidebarDialogTv;
    private RelativeLayout mEmpty;
    private TextView mTitleTv;
    private TextView mRightTv;
    private TaskDetailtorAdapter mAdapter;

    /**
     * Holds the full list from the last query; filterData always searches this list, never the
     * filtered one.
     */
    private List<GroupMemberViewModel> mDataList = new ArrayList<>();
    //传入的已选成员，不可再选
    private List<GroupMemberViewModel> mSelectedMemberList = new ArrayList<>();
    //新选择的，就是需要被添加的
    private List<GroupMemberViewModel> mTempSelectedMemberList = new ArrayList<>();

    private SuspensionDecoration mDecoration;
    private String mGroupId;
    private ImageView mNoTaskIv;
    private TextView mNoTaskTv;
    private CustomLoadingDialog mLoadingDialog;

    @Override
    protected GroupTaskdetaileditoraddPersenter createPresenter() {
        return new GroupTaskdetaileditoraddPersenter(this, this);
    }


    /**
     * Puts the group id and the members already chosen into a bundle under "data". The list is
     * cast to Serializable, so a list type that does not implement it throws ClassCastException
     * here.
     */
    public static void start(Context context, String groupId, List<GroupMemberViewModel> taskDetailsMembers) {
        Intent intent = new Intent(context, GroupTaskdetaileditoraddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putSerializable("dataList", (Serializable) taskDetailsMembers);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_add_person;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills mGroupId and mSelectedMemberList, which initData and querySuccess later read.
        getArgement();
        initLoadingView();
        mSearchView = (IconSearchView) findViewById(R.id.forward_search_view);
        mContactsRv = (RecyclerView) findViewById(R.id.contacts_rv);
        mSidebar = (CubeIndexBar) findViewById(R.id.sidebar);
        mSidebarDialogTv = (TextView) findViewById(R.id.sidebar_dialog_tv);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mNoTaskTv = (TextView) findViewById(R.id.no_task_tv);
        mNoTaskIv = (ImageView) findViewById(R.id.no_task_iv);
        mNoTaskIv.setImageResource(R.drawable.ic_not_friend);

        mTitleTv = (TextView) findViewById(R.id.toolbar_title);
        mRightTv = (TextView) findViewById(R.id.title_right);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        mTitleTv.setText("选择群成员");
        mRightTv.setText("确定");
        // Confirm stays disabled until selector reports a count above zero.
        mRightTv.setEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mContactsRv.setLayoutManager(layoutManager);
        // The header decoration gets its data only in querySuccess, from the same sorted list as
        // the adapter.
        mDecoration = new SuspensionDecoration(this, null).setMarginLeft(16);
        mContactsRv.addItemDecoration(mDecoration);
        mAdapter = new TaskDetailtorAdapter(R.layout.item_select_group_member, this);
        mContactsRv.setAdapter(mAdapter);
        mSidebar.setPressedShowTextView(mSidebarDialogTv)
                .setNeedRealIndex(true)//设置需要真实的索引
                .setLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();

        // Only a Boolean payload triggers the reload, and this path does not show the loading
        // dialog. Its result still goes through querySuccess.
        mRxManager.on("event_refresh_group_member_list", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Boolean) {
                    mPresenter.refreshGroupMemberList(mGroupId);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnGroupTaskMemberSelectorLinstener(this);
        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The query is lower-cased and trimmed before filtering, so " Li " searches for
                // "li".
                filterData(editable.toString().toLowerCase().trim());
            }
        });

        // Removing an icon deselects the matching member in the adapter. Data that is not a
        // GroupMemberViewModel is ignored.
        mSearchView.setOnIconRemoveListener((View view, Object data) -> {
            if (data instanceof GroupMemberViewModel) {
                GroupMemberViewModel selectMemberEntity = (GroupMemberViewModel) data;
                mAdapter.removeSelectedUser(selectMemberEntity);
            }
        });


        // Posts the selection list object itself rather than a copy, fetching the RxManager first
        // if the field is still null.
        mRightTv.setOnClickListener(v -> {
            if (mRxManager == null) {
                mRxManager = getRxManager();
            }
            mRxManager.post("add_members_num",mTempSelectedMemberList);
            finish();


        });
    }

    /**
     * An empty key shows mDataList itself. Otherwise StringUtil.filterData is called once per
     * member and appends matches to filterList. The adapter gets the key along with the list.
     */
    private void filterData(String key) {
        List<GroupMemberViewModel> filterList = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            filterList = mDataList;
        } else {
            for (GroupMemberViewModel info : mDataList) {
                StringUtil.filterData(key, info, filterList);
            }
        }
        mAdapter.setKey(key);
        mAdapter.refreshDataList(filterList);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.queryGroupMemberList(mGroupId);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Expects the bundle written by start; without a "data" extra, dataBundle is null and
     * getString throws.
     */
    private void getArgement() {
        Bundle dataBundle = getIntent().getBundleExtra("data");
        mGroupId = dataBundle.getString("groupId");
        mSelectedMemberList = (List<GroupMemberViewModel>) dataBundle.getSerializable("dataList");
    }

    /**
     * Builds a 40dp square avatar with 4dp padding and registers it with the search view under the
     * member object, which removeIconView then uses to find it.
     */
    public void addIconView(GroupMemberViewModel data) {
        if (data != null) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(ScreenUtil.dip2px(4),
                    ScreenUtil.dip2px(4),
                    ScreenUtil.dip2px(4),
                    ScreenUtil.dip2px(4));
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ScreenUtil.dip2px(40),
                    ScreenUtil.dip2px(40));
            imageView.setLayoutParams(layoutParam);
            GlideUtil.loadCircleImage(data.memberFace, mContext, imageView, R.drawable.ic_user_face_default);
            mSearchView.addIconView(imageView, data);
        }
    }

    public void removeIconView(GroupMemberViewModel data) {
        if (data != null) {
            mSearchView.removeIconView(data);
        }
    }

    @Override
    public void showLoading() {
        // The checks keep the dialog from opening twice or after the activity is destroyed;
        // hideLoading mirrors them.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void querySuccess(List<GroupMemberViewModel> dataList) {
        // The list size is logged before the null check below runs.
        mDataList = dataList;
        LogUtil.i("选择群成员查找成功=="+dataList.size());
        // The empty view is only hidden here; an empty result leaves it as it was.
        if (dataList != null && !dataList.isEmpty()) {
            mEmpty.setVisibility(View.GONE);
        }
        // Collects the memberId of every member passed in at start so the adapter can disable
        // them.
        if (mSelectedMemberList != null && !mSelectedMemberList.isEmpty()) {
            List<Long> noEnableIds = new ArrayList<>();
            for (GroupMemberViewModel dto : mSelectedMemberList) {
                noEnableIds.add(dto.memberId);
            }

            mAdapter.setNotEnabledList(noEnableIds);
        }
        // sortData runs first, then the comparator below reorders the same list in place.
        mSidebar.sortData(dataList);
        // Items with a "#" tag compare as equal to each other and come after all other items.
        // Collections.sort is stable, so "#" items keep the order they had after sortData. Other
        // pairs are ordered by their first pinyin character.
        Collections.sort(dataList, new Comparator<GroupMemberViewModel>() {
            @Override
            public int compare(GroupMemberViewModel info1, GroupMemberViewModel info2) {
                if (!info1.getBaseIndexTag().equals("#") && !info2.getBaseIndexTag().equals("#")) {
                    //只有都不是#开始的才按照字母排序
                    String chSt1 = LanguageConvent.getFirstChar(info1.getTarget());
                    String chSt2 = LanguageConvent.getFirstChar(info2.getTarget());
                    return PinyinUtil.singleSort(chSt1, chSt2);
                } else if (info1.getBaseIndexTag().equals("#") && info2.getBaseIndexTag().equals("#")) {
                    //都是#开始的只返回相等
                    return 0;
                } else {
                    //#开始的排在字母之后
                    return info1.getBaseIndexTag().equals("#") ? 1 : -1;
                }
            }
        });
        // The adapter, the index bar and the header decoration all get this one sorted list, so
        // their positions match.
        mAdapter.refreshDataList(dataList);
        mSidebar.setSourceDataAlreadySorted(true)
                .setSourceData(dataList);
        mDecoration.setmDatas(dataList);
    }

    @Override
    public void selectedSuccess() {
        finish();
    }

    @Override
    public void showTips(String tips) {
        // Tips containing this code show a fixed toast, and any other tip is only written to the
        // log.
        if (tips.contains("10415")) {
            ToastUtil.showToast(GroupTaskdetaileditoraddActivity.this, "该群已解散");
        } else {
            LogUtil.e(tips);
        }

    }

    @Override
    public void selector(int size, GroupMemberViewModel view) {

        if (!mTempSelectedMemberList.contains(view)) {
            mTempSelectedMemberList.add(view);
        } else {
            mTempSelectedMemberList.remove(view);
        }

        mRightTv.setText(size > 0 ? getString(R.string.groupcard_title_sure_textview, size) : GroupTaskdetaileditoraddActivity.this.getString(R.string.confirm));
        mRightTv.setEnabled(size > 0 ? true : false);
        mRightTv.setTextColor(getResources().getColor(size > 0 ? R.color.C7 : R.color.C3));

    }
}
