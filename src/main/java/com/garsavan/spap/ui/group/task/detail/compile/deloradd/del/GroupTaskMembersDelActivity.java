/*
 * Lets the user pick members of a group task to delete from a list passed in by start. The members
 * are read from the "data" bundle, shown by the inner MemberDelAdapter, and filtered by the search
 * box text. Each tap toggles the member in the adapter's id map. Through selectedMember, the same
 * tap updates mSelectedMemberList, the avatar strip in the search box and the count on the delete
 * button. Removing an avatar from the search box deselects that member the same way. Pressing the
 * delete text posts the selected list on the "del_members_num" Rx channel and closes the screen.
 */
package com.garsavan.spap.ui.group.task.detail.compile.deloradd.del;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.indexbar.CubeIndexBar;
import com.garsavan.cubeware.widgets.indexbar.SuspensionDecoration;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupTaskMembersDelActivity extends BaseActivity {
    private TextView mSidebarDialogTv;
    private IconSearchView mSearchView;
    private RecyclerView mContactsRv;
    private CubeIndexBar mSidebar;
    private RelativeLayout mEmpty;
    private MemberDelAdapter mMemberDelAdapter;
    private List<GroupMemberViewModel> mSelectedMemberList = new ArrayList<>();
    private List<GroupMemberViewModel> mMemberList = new ArrayList<>();
    private SuspensionDecoration mDecoration;
    private TextView mTitleTv;
    private TextView mRightTv;
    private TextView mNoTaskTv;
    private ImageView mNoTaskIv;
    private String mGroupId;


    /**
     * The list is stored in a Bundle under "dataList", which in turn is put into the intent as the
     * "data" extra; the cast requires the caller's list to be Serializable, as ArrayList is.
     */
    public static void start(Context context, List<GroupMemberViewModel> datas, String mGroupId) {
        Intent towerActivity = new Intent(context, GroupTaskMembersDelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", (Serializable) datas);
        bundle.putString("mGroupId", mGroupId);
        towerActivity.putExtra("data", bundle);
        context.startActivity(towerActivity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_add_person;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setCloseVisible(true);
        // The toolbar starts as "delete 0" and disabled; updateOperateBtn later rewrites the same
        // title_right view with the real count.
        options.setRightText(String.format(getString(R.string.delete_x), 0));
        options.setRightTextColor(R.color.selector_primary_text);
        options.setRightVisible(true);
        options.setRightEnabled(false);

        options.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(View view) {
                switch (view.getId()) {
                    case R.id.close:
                        finish();
                        break;
                    case R.id.title_right:

                        break;
                }
            }
        });
        super.setToolBar(options);
    }

    @Override
    protected void initView() {
        super.initView();
        // This must run before the adapter is built, because it replaces the empty mMemberList
        // with the list from the bundle.
        getArgement();
        mSearchView = (IconSearchView) findViewById(R.id.forward_search_view);
        mContactsRv = (RecyclerView) findViewById(R.id.contacts_rv);
        mSidebar = (CubeIndexBar) findViewById(R.id.sidebar);
        mSidebarDialogTv = (TextView) findViewById(R.id.sidebar_dialog_tv);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mTitleTv = findViewById(R.id.toolbar_title);
        mRightTv = (TextView) findViewById(R.id.title_right);
        mNoTaskTv = (TextView) findViewById(R.id.no_task_tv);
        mNoTaskIv = (ImageView) findViewById(R.id.no_task_iv);
        mNoTaskIv.setImageResource(R.drawable.ic_not_friend);
        findViewById(R.id.title_back).setOnClickListener(view -> finish());
        mSidebar.setVisibility(View.GONE);
        mContactsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is given the very list read from the bundle, and filterData also reuses that
        // list when the key is empty.
        mMemberDelAdapter = new MemberDelAdapter(R.layout.item_select_group_member, mMemberList);
        mTitleTv.setText("删除群成员");
        mRightTv.setText(String.format(getString(R.string.delete_x), 0));
        mRightTv.setEnabled(false);
        if (mMemberList != null) {
            mNoTaskTv.setVisibility(View.GONE);
            mNoTaskIv.setVisibility(View.GONE);
            mContactsRv.setAdapter(mMemberDelAdapter);
        } else {
            mContactsRv.setAdapter(mMemberDelAdapter);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The text is trimmed, so a query made only of spaces counts as empty and shows
                // the full list.
                filterData(editable.toString().trim());
            }
        });

        mSearchView.setOnIconRemoveListener(new IconSearchView.OnIconRemoveListener() {
            @Override
            public void onIconRemoved(View view, Object data) {
                if (data instanceof GroupMemberViewModel) {
                    // Removal goes through the adapter, so its id map and mSelectedMemberList stay
                    // in step with the avatar strip.
                    mMemberDelAdapter.removeSelectedMember((GroupMemberViewModel) data);
                }
            }
        });

        mRightTv.setOnClickListener(v -> {
            // The Rx manager is fetched lazily the first time delete is pressed.
            if (mRxManager == null) {
                mRxManager = getRxManager();
            }
            // Posts the selection list object itself, then closes the screen without waiting for
            // any reply.
            mRxManager.post("del_members_num", mSelectedMemberList);
            finish();
        });
    }

    /**
     * 添加头像到搜索框
     */
    private void addIconView(GroupMemberViewModel member) {
        if (member != null) {
            ImageView iconView = new ImageView(this);
            iconView.setPadding(ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4), 0);
            iconView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40)));
            GlideUtil.loadCircleImage(member.memberFace, this, iconView, R.drawable.ic_user_face_default);
            mSearchView.addIconView(iconView, member);
        }
    }

    /**
     * 选择某个群成员
     *
     * @param member     群成员
     * @param isSelected 是否选中
     */
    private void selectedMember(GroupMemberViewModel member, boolean isSelected) {
        // Both branches update the list and the avatar strip together and then refresh the button.
        // This keeps the count shown equal to mSelectedMemberList's size.
        if (isSelected) {
            mSelectedMemberList.add(member);
            addIconView(member);
            updateOperateBtn();
        } else {
            mSelectedMemberList.remove(member);
            removeIconView(member);
            updateOperateBtn();
        }
    }

    /**
     * 删除头像
     *
     * @param member 群成员
     */
    private void removeIconView(GroupMemberViewModel member) {
        if (member != null) {
            mSearchView.removeIconView(member);
        }
    }

    private void updateOperateBtn() {
        if (mSelectedMemberList != null) {
            // For 3 selected members the button reads delete_x formatted with 3, is enabled and
            // uses colour C7; for 0 it is disabled and uses C3.
            int sum = mSelectedMemberList.size();
            mRightTv.setText(String.format(getString(R.string.delete_x), sum));
            mRightTv.setEnabled(sum > 0);
            mRightTv.setTextColor(getResources().getColor(sum > 0 ? R.color.C7 : R.color.C3));
        }
    }

    private void getArgement() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString("groupId");
        // Unchecked cast of the serialized extra; the key read for the group id is "groupId".
        mMemberList = (List<GroupMemberViewModel>) bundle.getSerializable("dataList");
    }

    private void filterData(String key) {
        List<GroupMemberViewModel> filterList = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            // An empty key hands the full member list itself to the adapter, without making a
            // copy.
            filterList = mMemberList;
        } else {
            for (GroupMemberViewModel member : mMemberList) {
                // filterList starts empty and is passed to StringUtil.filterData with each member
                // in turn; whatever it holds afterwards becomes the adapter's data.
                StringUtil.filterData(key, member, filterList);
            }
        }
        // The key is set before the refresh so the rebind highlights the new query in each name.
        mMemberDelAdapter.setKey(key);
        mMemberDelAdapter.refreshDataList(filterList);
    }

    public class MemberDelAdapter extends BaseRecyclerViewAdapter<GroupMemberViewModel, BaseRecyclerViewHolder> {
        /**
         * Selection is keyed by memberId rather than by row position, so it survives filtering. A
         * member hidden by the search keeps its tick when it reappears.
         */
        private Map<Long, GroupMemberViewModel> mSelectedMemberMap = new HashMap<>();
        /**
         * Starts as an empty string so names render without a highlight before any search.
         */
        private String mKey = "";

        public MemberDelAdapter(int layoutResId, List<GroupMemberViewModel> data) {
            super(layoutResId, data);
        }

        public void setKey(String key) {
            mKey = key;
        }

        @Override
        protected void convert(BaseRecyclerViewHolder helper, final GroupMemberViewModel data, int position) {
            final LinearLayout rootLayout = helper.getView(R.id.root_layout);
            final CheckBox memberCb = helper.getView(R.id.member_cb);
            ImageView headIv = helper.getView(R.id.head_iv);
            TextView nickNameTv = helper.getView(R.id.nick_name_tv);
            ImageView roleLabelIv = helper.getView(R.id.role_label_iv);
            roleLabelIv.setVisibility(View.GONE);

            if (data != null) {
                // The tick is derived from the map on each bind, so recycled rows show the right
                // state after scrolling or filtering.
                memberCb.setChecked(mSelectedMemberMap.containsKey(data.memberId));

                GlideUtil.loadCircleImage(data.memberFace, mContext, headIv, R.drawable.ic_user_face_default);
                nickNameTv.setText(com.garsavan.cubeware.utils.StringUtil.textSpanColor(mContext, TextUtils.isEmpty(data.memberRemark) ? data.nickName : data.memberRemark, mKey, R.color.tips_text));
            }

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map decides the toggle direction, not the checkbox. The checkbox is only
                    // set afterwards to match the map.
                    if (mSelectedMemberMap.containsKey(data.memberId)) {
                        mSelectedMemberMap.remove(data.memberId);
                        memberCb.setChecked(false);
                        selectedMember(data, false);
                    } else {
                        mSelectedMemberMap.put(data.memberId, data);
                        memberCb.setChecked(true);
                        selectedMember(data, true);
                    }
                }
            });
        }

        /**
         * 清除已经选择的群成员
         */
        public void removeSelectedMember(GroupMemberViewModel user) {
            // Nothing is selected, so there is nothing to clear and no rebind is needed.
            if (mSelectedMemberMap == null || mSelectedMemberMap.isEmpty()) {
                return;
            }
            mSelectedMemberMap.remove(user.memberId);
            // Drops the member from mSelectedMemberList and the avatar strip, and refreshes the
            // delete count.
            selectedMember(user, false);
            // Rebinds all rows so the deselected member's checkbox clears through the map lookup
            // in convert.
            notifyDataSetChanged();
        }
    }
}
