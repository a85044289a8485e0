/*
 * Lets the user pick group members to mention, or mention the whole group, and hands the choice
 * back to the caller as an activity result. start packs the group id, index and at-all flag into a
 * "data" bundle, which initView reads before building the header, because the header depends on
 * the at-all flag. initData reads today's at-all count and loads the local member list;
 * showGroupMemberList orders it (owner, managers, then everyone else by pinyin), drops the current
 * user and stores it in mMemberList, which filterData searches. Adapter selection callbacks mirror
 * each pick into mSelectedMemberList, the search view's avatar icons and the toolbar button.
 * complete then encodes the picks as mention tokens.
 */
package com.garsavan.cubeware.ui.chat.activity.group.at;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.activity.group.GroupChatActivity;
import com.garsavan.cubeware.ui.chat.activity.group.adapter.SelectMemberAdapter;
import com.garsavan.cubeware.ui.chat.panel.input.CubeTextWatcher;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 聊天内 @群成员
 * 包括对群所有成员 @all  对群某一个成员 @
 */
public class AtActivity extends CubeBaseActivity implements ICubeToolbar.OnTitleItemClickListener{
    /**
     * Intent extra keys shared with the activity that reads the result.
     */
    public static String AT_MEMBER_DATA = "at_member_data";//@成员返回数据
    public static String AT_GROUP_DATA = "at_group_data";//@群成员返回数据
    public static String AT_TYPE = "at_type";//@对象类型
    public static String GROUP_ID = "group_id";//群id
    public static String GROUP_INDEX = "group_index";//群index
    public static String IS_SHOW_AT_ALL = "is_show_at_all";//是否显示@全体成员
    /**
     * Daily cap on at-all mentions. The header click compares it with the count read from
     * CubeSpUtil.
     */
    public static final int AT_ALL_COUNT = 5;//@all 每天只有五次

    public static final int TYPE_AT_MEMBER = 1;//@成员
    public static final int TYPE_AT_ALL = 2;//@全体成员

    private RecyclerView mMemberRv;
    private RelativeLayout mEmpty;
    private TextView mAtTipsTv;//@群成员tips
    private TextView mAtAllTv;//@全体成员tips
    private IconSearchView mSearchView;//搜索
    private SelectMemberAdapter mAdapter; // 成员列表Adapter
    private List<CubeGroupMemberViewModel> mMemberList = new ArrayList<>();
    /**
     * Mirrors the adapter's selection in tap order; complete builds its tokens from this list, so
     * the token order follows tap order. Removal relies on the view model's equals.
     */
    private List<CubeGroupMemberViewModel> mSelectedMemberList = new ArrayList<>();
    private String mGroupId;
    private int mIndex;//群index
    private boolean isShowAtAll;//是否显示@全体
    private int mCurrentAtAllNum = 0;//@全体成员次数

    /**
     * Uses startActivityForResult, so the caller receives the tokens in onActivityResult under
     * requestCode.
     */
    public static void start(Activity activity, String groupId, int requestCode, int groupIndex, boolean isShowAtAll) {
        Intent intent = new Intent(activity, AtActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID, groupId);
        bundle.putInt(GROUP_INDEX, groupIndex);
        bundle.putBoolean(IS_SHOW_AT_ALL,isShowAtAll);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Reads the bundle that start stores under "data". It must run before addHeaderView, which
     * reads isShowAtAll.
     */
    private void getArguments(){
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString(GROUP_ID);
        mIndex = bundle.getInt(GROUP_INDEX);
        isShowAtAll = bundle.getBoolean(IS_SHOW_AT_ALL);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_at;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        toolBarOptions.setRightVisible(true);
        toolBarOptions.setRightText(getString(R.string.complete));
        toolBarOptions.setRightTextColor(R.color.selector_primary_text);
        // The complete button starts disabled; updateOperationBtn enables it once at least one
        // member is selected.
        toolBarOptions.setRightEnabled(false);
        toolBarOptions.setTitle("选择群组成员");
        toolBarOptions.setOnTitleClickListener(this);
        super.setToolBar(toolBarOptions);
    }

    @Override
    protected void initView() {
        getArguments();//获取参数
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mMemberRv = (RecyclerView) findViewById(R.id.conference_member_rv);
        mSearchView = (IconSearchView) findViewById(R.id.search_view);

        // The adapter starts on the empty mMemberList; showGroupMemberList later swaps in the
        // sorted list.
        mAdapter = new SelectMemberAdapter(R.layout.item_group_member_cube, mMemberList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mMemberRv.setLayoutManager(mLayoutManager);
        mMemberRv.setAdapter(mAdapter);
        addHeaderView(mMemberRv);
    }

    /**
     * 添加@全体成员及群主、管理员提示的头部
     */
    private void addHeaderView(RecyclerView recyclerView){
        View headerView = getLayoutInflater().inflate(R.layout.cube_at_all_head, recyclerView, false);
        RelativeLayout atAllLayout = (RelativeLayout) headerView.findViewById(R.id.at_all_rl);
        mAtTipsTv = (TextView) headerView.findViewById(R.id.at_tips_tv);
        if(isShowAtAll){
            atAllLayout.setVisibility(View.VISIBLE);
            // Looked up only when at-all is shown, which is why initData checks it for null.
            mAtAllTv = (TextView) headerView.findViewById(R.id.at_all_tv);
            //@全部成员
            atAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, a stored count of 3 returns the at-all result, while a count of
                    // 5 shows the toast and stays on this screen.
                    if(mCurrentAtAllNum < AT_ALL_COUNT){//判断今日剩余次数是否充足
                        Intent intent = new Intent(AtActivity.this, GroupChatActivity.class);
                        // The at-all result carries only a group token. Any members picked so far
                        // are not sent.
                        intent.putExtra(AT_GROUP_DATA, buildAtAll(mGroupId));
                        intent.putExtra(AT_TYPE, TYPE_AT_ALL);
                        intent.putExtra(GROUP_INDEX, mIndex);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        ToastUtil.showToast(AtActivity.this,"您今天@全体成员的次数已用完");
                    }
                }
            });
        }

        mAdapter.addHeaderView(headerView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearchView.addTextChangedListener(new CubeTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The raw, untrimmed text is passed on; filterData trims it only for matching.
                filterData(s.toString());
            }
        });

        mSearchView.setOnIconRemoveListener(new IconSearchView.OnIconRemoveListener() {
            @Override
            public void onIconRemoved(View view, Object data) {
                if(data instanceof CubeGroupMemberViewModel){
                    // The adapter then calls onItemUnselected, which updates mSelectedMemberList,
                    // the icons and the toolbar button.
                    mAdapter.removeSelectedMember((CubeGroupMemberViewModel)data);
                }
            }
        });

        mAdapter.setOnItemSelectedListener(new SelectMemberAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(CubeGroupMemberViewModel groupMemberModel) {
                mSelectedMemberList.add(groupMemberModel);
                addIconView(groupMemberModel);
                updateOperationBtn();
            }

            @Override
            public void onItemUnselected(CubeGroupMemberViewModel groupMemberModel) {
                mSelectedMemberList.remove(groupMemberModel);
                removeIconView(groupMemberModel);
                updateOperationBtn();
            }
        });
        mMemberRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //关闭软键盘
                KeyBoardUtil.closeKeyboard(mContext, mSearchView.getSearchEditText());
                // Returns false so the touch still reaches the list for scrolling and row clicks.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // For example, a stored count of 2 shows "剩余3次".
        mCurrentAtAllNum = CubeSpUtil.getTodayAtAllCount(mGroupId);
        Log.i("fldy", "At:" + mCurrentAtAllNum);
        if(isShowAtAll&&mAtAllTv!=null){
            // AT_ALL_COUNT minus the stored count gives the remaining at-all uses for today.
            mAtAllTv.setText("剩余" + (AT_ALL_COUNT - mCurrentAtAllNum)+"次");
        }
        queryGroupMemberList();
    }

    /**
     * 获取群成员列表
     */
    private void queryGroupMemberList() {
        // Loads from local storage on an IO thread and delivers on the main thread. Errors are
        // ignored, which leaves the list empty.
        CubeUI.getInstance().getCubeDataProvider().queryGroupMemberListFromLocal(mGroupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new CubeSubscriber<List<CubeGroupMemberViewModel>>() {
                    @Override
                    protected void _onNext(List<CubeGroupMemberViewModel> groupMemberModels) {
                        showGroupMemberList(groupMemberModels);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                });
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void addIconView(CubeGroupMemberViewModel groupMemberModel){
        if(groupMemberModel==null) return;
        ImageView imageView = new ImageView(this);
        imageView.setPadding(ScreenUtil.dip2px(4),0,ScreenUtil.dip2px(4),0);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40)));
        GlideUtil.loadCircleImage(groupMemberModel.getUserFace(), mContext, imageView, R.drawable.default_head_user);
        mSearchView.addIconView(imageView,groupMemberModel);
    }

    private void removeIconView(CubeGroupMemberViewModel groupMemberModel){
        if(groupMemberModel!=null){
            mSearchView.removeIconView(groupMemberModel);
        }
    }

    /**
     * 更改按钮状态
     */
    private void updateOperationBtn() {
        // For example, with 2 selected the button shows R.string.at_complete formatted with 2 and
        // is enabled; with 0 it goes back to the plain complete text and is disabled.
        if (mSelectedMemberList != null) {
            int size = mSelectedMemberList.size();
            if (size > 0) {
                getToolBar().setRightText(getString(R.string.at_complete,size));
                getToolBar().setRightEnabled(true);
            } else {
                getToolBar().setRightText(getString(R.string.complete));
                getToolBar().setRightEnabled(false);
            }
        }
    }

    /**
     * 数据过滤方法
     */
    private void filterData(String filterStr) {
        // The key is set before trimming, so the highlight uses the text as typed while matching
        // uses the trimmed text.
        mAdapter.setKey(filterStr);
        filterStr = filterStr.trim();
        List<CubeGroupMemberViewModel> filterDataList;

        // Blank input restores the full sorted list and shows the empty view only if the group
        // itself has no members.
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = mMemberList;
            //查询列表为空时的处理
            mAdapter.refreshDataList(filterDataList);
            if (mMemberList == null || mMemberList.isEmpty()) {
                mEmpty.setVisibility(View.VISIBLE);
                mMemberRv.setVisibility(View.GONE);
            } else {
                mEmpty.setVisibility(View.GONE);
                mMemberRv.setVisibility(View.VISIBLE);
            }
        } else {
            // Any non-blank input replaces the adapter data with the matches, and the empty view
            // shows when nothing matches.
            filterDataList = filtrate(filterStr.trim());
            if (mAdapter != null) {
                mAdapter.refreshDataList(filterDataList);
            }

            if (filterDataList == null || filterDataList.isEmpty()) {
                mEmpty.setVisibility(View.VISIBLE);
                mMemberRv.setVisibility(View.GONE);
            } else {
                mEmpty.setVisibility(View.GONE);
                mMemberRv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A linear scan over the full member list. The match test itself lives in
     * StringUtil.filterCubeData.
     */
    private List<CubeGroupMemberViewModel> filtrate(String contentStr){
        List<CubeGroupMemberViewModel> matches = new ArrayList<>();

        for(CubeGroupMemberViewModel bean : mMemberList){
            // filterCubeData decides the match and adds matching members to matches.
            StringUtil.filterCubeData(contentStr, bean, matches);
        }

        return matches;
    }

    private void complete() {
        ArrayList<String> atMemberList = new ArrayList<>();
        if(mSelectedMemberList!=null&&!mSelectedMemberList.isEmpty()){
            for(CubeGroupMemberViewModel groupMemberModel : mSelectedMemberList){
                // A remark, when present, takes priority over the user name as the displayed
                // mention name.
                String userName = !TextUtils.isEmpty(groupMemberModel.getRemark())?groupMemberModel.getRemark():groupMemberModel.getUserName();
                userName = StringUtil.getFixStr(userName);
                atMemberList.add(buildAtMember(groupMemberModel.getCubeId(),userName));
            }
        }

        // The intent only carries result data back to the caller; it does not start
        // GroupChatActivity.
        Intent intent = new Intent(this, GroupChatActivity.class);
        intent.putExtra(AT_MEMBER_DATA, atMemberList);
        intent.putExtra(AT_TYPE, TYPE_AT_MEMBER);
        intent.putExtra(GROUP_INDEX, mIndex);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 显示群成员列表
     */
    public void showGroupMemberList(List<CubeGroupMemberViewModel> groupMemberModels) {
        // A null or empty result returns early, leaving the previous list and the tip text
        // unchanged.
        if (groupMemberModels == null || groupMemberModels.isEmpty()) return;

        //将群主、管理层放在最前面
        List<CubeGroupMemberViewModel> masterAndManagerList = sortMasterAndManager(groupMemberModels);
        //将其他成员按照字母排序，不含自己
        List<CubeGroupMemberViewModel> sortList = sortNotMasterAndManager(groupMemberModels);

        List<CubeGroupMemberViewModel> dataList = new ArrayList<>();
        dataList.addAll(masterAndManagerList);
        dataList.addAll(sortList);

        int manageCount = 0;//管理层人数
        CubeGroupMemberViewModel mCurrentMember = null;
        // Managers are counted before the current user is removed. For example, with an owner, two
        // managers and the current user as one of those managers, the tip shows 3 while only 2
        // manager rows remain.
        for (CubeGroupMemberViewModel member : dataList) {
            // 1: 管理员, 2: 群主
            if (member.getRole() == 1 || member.getRole() == 2) {
                manageCount++;
            }

            // 记录自己
            if (member.getCubeId().equals(CubeSpUtil.getCubeUser().getCubeId())) {
                mCurrentMember = member;
            }
        }

        //@列表中去除自己
        if(mCurrentMember!=null){
            dataList.remove(mCurrentMember);
        }
        mAtTipsTv.setText("群主,管理员("+manageCount+")");

        // Replacing mMemberList means filterData searches this sorted list.
        mMemberList = dataList;
        mAdapter.refreshDataList(dataList);
    }

    /**
     *@群成员 根据名字排序
     * @param memberList
     */
    private void sortGroupMemberList(List<CubeGroupMemberViewModel> memberList){
        if (memberList != null && !memberList.isEmpty()) {
            Collections.sort(memberList, new Comparator<CubeGroupMemberViewModel>() {
                @Override
                public int compare(CubeGroupMemberViewModel o1, CubeGroupMemberViewModel o2) {
                    int roleIndex1 = Integer.valueOf(o1.getRole());
                    int roleIndex2 = Integer.valueOf(o2.getRole());
                    int compare = roleIndex1 - roleIndex2;
                    if (compare == 0) {
                        //根据名字的拼音排序
                        String name1 = TextUtils.isEmpty(o1.getRemark()) ? o1.getUserName() : o1.getRemark();
                        String name2 = TextUtils.isEmpty(o2.getRemark()) ? o2.getUserName() : o2.getRemark();

                        String pinyin1 = PinyinUtil.getPinyinForContacts(name1);
                        String pinyin2 = PinyinUtil.getPinyinForContacts(name2);
                        // Only the first pinyin character is tested. Anything outside the class
                        // becomes '#', then it is lowercased; the full pinyin strings are still
                        // compared with case-sensitive compareTo.
                        String py1 = pinyin1.substring(0, 1).replaceAll("[^(a-zA-Z0-9)]", "#").toLowerCase();
                        String py2 = pinyin2.substring(0, 1).replaceAll("[^(a-zA-Z0-9)]", "#").toLowerCase();

                        // Two names starting with the same digit are ordered by full pinyin.
                        // Names starting with a digit sort after all others.
                        if (py1.matches("[0-9]") && py2.matches("[0-9]")) {
                            int indexSymbol1 = Integer.parseInt(py1);
                            int indexSymbol2 = Integer.parseInt(py2);
                            // For example, "3x" against "7a" compares 3 with 7 and comes first;
                            // "5b" against "5a" falls back to full pinyin and comes second.
                            return indexSymbol1 != indexSymbol2 ? Integer.compare(indexSymbol1, indexSymbol2) : pinyin1.compareTo(pinyin2);
                        } else {
                            if (py1.matches("[0-9]")) {
                                // A name starting with a digit goes after a name starting with a
                                // letter or '#'. For example, "5abc" sorts after "abc".
                                return 1;
                            } else if (py2.matches("[0-9]")) {
                                return -1;
                            } else {
                                return pinyin1.compareTo(pinyin2);
                            }
                        }
                    } else if (compare > 0) {
                        // A positive difference means o1 has the higher role, so o1 is placed
                        // first.
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * @群成员 群主和管理员排序
     * @param groupMemberModels
     * @return
     */
    private List<CubeGroupMemberViewModel> sortMasterAndManager(List<CubeGroupMemberViewModel> groupMemberModels){
        // Collects managers (role 1) and sorts them. If several members have role 2, only the last
        // one seen is kept as the owner.
        List<CubeGroupMemberViewModel> sortList = new ArrayList<>();
        CubeGroupMemberViewModel master = null;
        for (CubeGroupMemberViewModel model : groupMemberModels) {
            if(model.getRole() == 2){
                master = model;
            }else if(model.getRole() == 1){
                sortList.add(model);
            }
        }

        if(!sortList.isEmpty()){
            sortGroupMemberList(sortList);
        }
        if(master!=null){
            // The owner is inserted at index 0 after sorting, so it always leads the list.
            sortList.add(0,master);
        }
        return sortList;
    }

    /**
     * @群成员 去除群主和管理员排序
     * @param groupMemberModels
     * @return
     */
    private List<CubeGroupMemberViewModel> sortNotMasterAndManager(List<CubeGroupMemberViewModel> groupMemberModels) {
        // Keeps members whose role is neither 2 nor 1 and who are not the current user, then sorts
        // them by pinyin.
        List<CubeGroupMemberViewModel> sortList = new ArrayList<>();
        for (CubeGroupMemberViewModel model : groupMemberModels) {
            if(model.getRole() != 2 &&
                    model.getRole() != 1 &&
                    !TextUtils.equals(model.getCubeId(), CubeSpUtil.getCubeUser().getCubeId())){
                sortList.add(model);
            }
        }

        if(!sortList.isEmpty()){
            sortGroupMemberList(sortList);
        }
        return sortList;
    }

    @Override
    public void onTitleItemClick(View v) {
        // The toolbar back button closes with the close animation, whereas the system back key
        // goes through onBackPressed without it.
        if (v.getId() == R.id.back) {
            finish();
            overridePendingTransition(0, R.anim.activity_close);
        } else if (v.getId() == R.id.right){
            complete();
        }
    }

    private String buildAtMember(String atId,String name){
        // For example, atId "u1" with name "Tom" yields "@{cube:u1,name:Tom}".
        return  "@{"+"cube:"+atId+",name:"+name+"}";
    }

    private String buildAtAll(String groupId){
        // Same shape as the member token, with a group id in place of the cube id and the
        // localized all_member text as the name.
        return  "@{"+"group:"+groupId+",name:"+getString(R.string.all_member)+"}";
    }

}
