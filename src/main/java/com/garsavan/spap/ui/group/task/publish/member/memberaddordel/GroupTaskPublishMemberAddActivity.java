/*
 * Lets the user pick more group members for a task and reports the picks through RxManager events.
 * start passes the group id and the members already chosen, and initData asks the presenter to
 * load the group's members. querySuccess disables rows whose userId is already chosen, sorts the
 * list by index letter and gives the same sorted list to the adapter, the side index bar and the
 * section headers. The adapter's add and remove callbacks keep mTempSelectedMemberList and the
 * confirm button in step, and removing an avatar from the search bar also drops a pick. Tapping
 * confirm posts that list under two event names and closes the screen.
 */
package com.garsavan.spap.ui.group.task.publish.member.memberaddordel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ClickUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.cubeware.widgets.indexbar.CubeIndexBar;
import com.garsavan.cubeware.widgets.indexbar.SuspensionDecoration;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;
import com.garsavan.spap.ui.group.task.publish.member.memberaddordel.adapter.GroupTaskMemberAddAdapter;
import com.garsavan.spap.ui.group.task.publish.member.memberaddordel.adapter.onGroupTaskMemberSelectorLinstener;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择人员的activity
 */

public class GroupTaskPublishMemberAddActivity extends BaseActivity<GroupTaskPublishMemberAddPresenter> implements GroupTaskPublishMemberAddContract.View, onGroupTaskMemberSelectorLinstener {

    private TextView mNoTaskTv;
    private ImageView mNoTaskIv;
    private RelativeLayout mEmpty;

    private IconSearchView mSearchView;
    private RecyclerView mContactsRv;
    private CubeIndexBar mSidebar;
    private TextView mSidebarDialogTv;//右侧圆形字母边栏
    /**
     * Section header decoration. querySuccess and filterData give it the same list they give the
     * index bar.
     */
    private SuspensionDecoration mDecoration;

    private CustomLoadingDialog mLoadingDialog;
    private GroupTaskMemberAddAdapter mAdapter;

    private EditText mEditText;
    private TextView mRight;

    private String mGroupId;

    /**
     * All group members from the last query, sorted in place by querySuccess. Search filtering
     * starts from this list.
     */
    private List<GroupTaskMemberViewModel> mDataList = new ArrayList<>();
    /**
     * Members the caller passed in. Their userIds become rows the adapter marks as not selectable.
     * This is null if the intent has no list.
     */
    private List<GroupTaskMemberViewModel> mSelectedMemberList = new ArrayList<>();

    /**
     * Members picked on this screen, kept free of duplicates. Confirm posts this list.
     */
    private List<GroupTaskMemberViewModel> mTempSelectedMemberList = new ArrayList<>();


    /**
     * 启动activity
     *
     * @param context
     * @param groupId
     * @param memberList
     */
    public static void start(Context context, String groupId, List<GroupTaskMemberViewModel> memberList) {
        Intent intent = new Intent(context, GroupTaskPublishMemberAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        // As with the other start method, the list must be a serializable List such as ArrayList.
        bundle.putSerializable("dataList", (Serializable) memberList);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected GroupTaskPublishMemberAddPresenter createPresenter() {
        // The activity is passed as both the Context and the View, so presenter callbacks arrive
        // at this instance.
        return new GroupTaskPublishMemberAddPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_add_person;
    }


    @Override
    protected void initView() {
        super.initView();
        // getArgument runs first so that mGroupId is set before initData queries with it.
        getArgument();
        initLoadingView();

        mSearchView = (IconSearchView) findViewById(R.id.forward_search_view);
        mContactsRv = (RecyclerView) findViewById(R.id.contacts_rv);
        mSidebar = (CubeIndexBar) findViewById(R.id.sidebar);
        mSidebarDialogTv = (TextView) findViewById(R.id.sidebar_dialog_tv);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mNoTaskTv = (TextView) findViewById(R.id.no_task_tv);
        mNoTaskIv = (ImageView) findViewById(R.id.no_task_iv);
        mRight = (TextView) findViewById(R.id.title_right);

        findViewById(R.id.title_back).setOnClickListener(view -> {
            finish();
        });

        mNoTaskIv.setImageResource(R.drawable.ic_not_friend);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mContactsRv.setLayoutManager(layoutManager);

        // Section headers get an 18 left margin. Their data is supplied later.
        mDecoration = new SuspensionDecoration(this, null).setMarginLeft(18);

        mAdapter = new GroupTaskMemberAddAdapter(R.layout.item_select_group_member, this);
        mContactsRv.setAdapter(mAdapter);

        mSidebar.setNeedRealIndex(true)//设置需要真实的索引
                .setLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registers this activity for the adapter's add and remove callbacks, which drive the
        // temporary picks and the confirm button.
        mAdapter.setOnGroupTaskMemberSelectorLinstener(this);

        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The key is lowercased as well as trimmed here, which the all-members screen does
                // not do.
                filterData(s.toString().toLowerCase().trim());
            }
        });
        
        // Removing an avatar from the search bar unselects that member in the adapter and drops it
        // from the temporary picks. Data that is not a GroupTaskMemberViewModel is ignored.
        mSearchView.setOnIconRemoveListener((v,data) -> {
            if (data instanceof GroupTaskMemberViewModel){
                mAdapter.removeSelectedUser((GroupTaskMemberViewModel) data);
                mTempSelectedMemberList.remove((GroupTaskMemberViewModel) data);
            }
        });

        mRight.setOnClickListener(view -> {
            // A click that ClickUtil rejects still reaches finish below, so the screen closes
            // without posting.
            if (ClickUtil.isValidClick(view)){
                if (mRxManager == null) {
                    mRxManager = getRxManager();
                }
                // Both events carry the same list object.
                mRxManager.post("event_add_publish_task_member", mTempSelectedMemberList);

                //发送rxbus通知修改成员列表
                mRxManager.post("add_members_num", mTempSelectedMemberList);
            }
            finish();
        });

    }

    /**
     * 过滤数据
     *
     * @param key
     */
    private void filterData(String key) {
        // As on the all-members screen, an empty key reuses mDataList itself.
        List<GroupTaskMemberViewModel> filterlist = new ArrayList<>();

        if (TextUtils.isEmpty(key)) {
            filterlist = mDataList;
        } else {
            for (GroupTaskMemberViewModel model : mDataList) {
                StringUtil.filterData(key, model,filterlist);
            }
        }

        mAdapter.setKey(key);

        // 根据a-z进行排序源数据
        mSidebar.sortData(filterlist);
        // sortData has just run, so the bar is told the data is already sorted. The bar, the
        // decoration and the adapter all get the same filtered list, so index positions and
        // headers match the shown rows.
        mSidebar.setSourceDataAlreadySorted(true)
                .setSourceData(filterlist);
        mDecoration.setmDatas(filterlist);

        mAdapter.refreshDataList(filterlist);
    }

    @Override
    protected void initData() {
        super.initData();
        // Results arrive in querySuccess, and failures arrive in showTips.
        queryGroupMemberList();
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        // Touching outside does not dismiss the dialog while members load.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 获取传参
     */
    private void getArgument() {
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        mGroupId = data.getString("groupId");
        // Unchecked cast. The value is null if the key is absent, and querySuccess checks for that
        // before using it.
        mSelectedMemberList = (List<GroupTaskMemberViewModel>) data.getSerializable("dataList");
    }

    /**
     * 查询群成员
     */
    private void queryGroupMemberList() {
        mPresenter.queryGroupMemberList(mGroupId);
    }


    ///搜索栏添加图标
    public void addIconView(GroupTaskMemberViewModel data) {
        // Each avatar is a 40dp square with 4dp padding and is added together with its model,
        // which is the value removeIconView later passes back to the search view.
        if (data != null) {
            ImageView iconView = new ImageView(this);
            iconView.setPadding(ScreenUtil.dip2px(4), ScreenUtil.dip2px(4), ScreenUtil.dip2px(4), ScreenUtil.dip2px(4));
            iconView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(40),
                    ScreenUtil.dip2px(40)));
            GlideUtil.loadCircleImage(data.face, this, iconView, R.drawable.default_head_user);

            mSearchView.addIconView(iconView,data);
        }
    }

    //搜索栏移除头像
    public void removeIconView(GroupTaskMemberViewModel data){
        if (data != null) {
            mSearchView.removeIconView(data);
        }
    }

    public void showLoading() {
        // The checks avoid showing a dialog that is already visible or one whose activity is
        // destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    ///查询成员成功
    @Override
    public void querySuccess(List<GroupTaskMemberViewModel> dataList) {
        // The presenter's list becomes the new base list and is sorted in place below.
        mDataList = dataList;
        mEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);

        // Already chosen members are matched by userId, because the query builds new model
        // objects.
        if (mSelectedMemberList != null && !mSelectedMemberList.isEmpty()) {
            List<Long> idList = new ArrayList<>();
            for (GroupTaskMemberViewModel model : mSelectedMemberList) {
                idList.add(model.userId);
            }
            mAdapter.setNotEnabledList(idList);
        }

        // sortData runs before the comparator, which reads getBaseIndexTag and getTarget on each
        // model.
        mSidebar.sortData(mDataList);

        //排序
        Collections.sort(mDataList, new Comparator<GroupTaskMemberViewModel>() {
            @Override
            public int compare(GroupTaskMemberViewModel user, GroupTaskMemberViewModel user2) {
                // Entries tagged "#" compare equal to each other and sort after all others. All
                // other entries are ordered by the first character of getTarget.
                boolean other1 = user.getBaseIndexTag().equals("#");
                boolean other2 = user2.getBaseIndexTag().equals("#");
                if (other1 || other2) {
                    // Example: "#" against "B" gives 1, "B" against "#" gives -1, and "#" against
                    // "#" gives 0.
                    return other1 == other2 ? 0 : (other1 ? 1 : -1);
                } else {

                    String s1 = user.getTarget();
                    String s2 = user2.getTarget();

                    // Only the first characters are compared. Names that share a first character
                    // compare equal and keep their order, because Collections.sort is stable.
                    return PinyinUtil.singleSort(LanguageConvent.getFirstChar(s1), LanguageConvent.getFirstChar(s2));

                }
            }
        });

        // The adapter, the index bar and the decoration all receive this same sorted list.
        mAdapter.refreshDataList(mDataList);

        mSidebar.setSourceDataAlreadySorted(true)
                .setSourceData(mDataList);

        mDecoration.setmDatas(mDataList);
    }

    ///选择成员成功
    @Override
    public void selectedSuccess() {
        // Closes the screen once the presenter reports a successful selection.
        finish();
    }

    @Override
    public void add(int size, GroupTaskMemberViewModel data) {

        // The contains check stops a member from being added twice. The count on the button comes
        // from the adapter's size argument, not from this list.
        if (data != null && !mTempSelectedMemberList.contains(data)) {
            mTempSelectedMemberList.add(data);
        }

        // Example: size 3 enables the button and shows the confirm text formatted with 3 in the
        // primary colour. Size 0 disables it and shows the plain confirm text in the disabled
        // colour.
        mRight.setEnabled(size > 0);
        mRight.setText(size > 0 ? getString(R.string.groupcard_title_sure_textview, size) : getString(R.string.confirm));
        mRight.setTextColor(size > 0 ? getResources().getColor(R.color.primary) : getResources().getColor(R.color.disabled));
    }

    @Override
    public void remove(int size, GroupTaskMemberViewModel data) {
        // This mirrors add, and removing a member that is absent changes nothing.
        if (data != null) {
            mTempSelectedMemberList.remove(data);
        }

        mRight.setEnabled(size > 0);
        mRight.setText(size > 0 ? getString(R.string.groupcard_title_sure_textview, size) : getString(R.string.confirm));
        mRight.setTextColor(size > 0 ? getResources().getColor(R.color.primary) : getResources().getColor(R.color.disabled));
    }

    @Override
    public void showTips(String msg) {
        // Errors are only logged; nothing is shown to the user.
        LogUtil.e("GroupTaskPublishMemberAddActivity==" + msg);
    }
}
