/*
 * Lets the user pick members from a group's member list and remove them after a confirmation
 * dialog. start passes the group id, group name and a serialized member list; getArguments
 * restores them, and MemberAdapter shows the list. Typing in the IconSearchView filters that list
 * through filterData. Tapping a row toggles the member in the adapter's map, which is keyed by
 * memberId. selectedMember then mirrors the change in mSelectedMemberList, as an avatar icon in
 * the search view, and in whether the confirm button is enabled; removing an icon runs the same
 * path backwards. Confirming sends the selected memberIds to DeleteGroupMemberPresenter, and its
 * success callback shows a toast and closes the screen.
 */
package com.garsavan.spap.ui.group.member.delete;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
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
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.SearchHelper;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 删除群成员
 */
public class DeleteGroupMemberActivity extends BaseActivity<DeleteGroupMemberPresenter> implements DeleteGroupMemberContract.View {
    private IconSearchView mSearchView;
    private RecyclerView mMemberRv;

    private RelativeLayout mEmpty;

    private TextView mBackTv;
    private TextView mCompleteTv;
    private TextView mTitleTv;

    private CustomLoadingDialog mLoadingDialog = null;

    private String mGroupId;
    private String mGroupName;
    /**
     * Holds the selected members in tap order. It must stay in step with MemberAdapter's map,
     * which decides the checkbox state.
     */
    private List<GroupMemberViewModel> mSelectedMemberList = new ArrayList<>();
    /**
     * Full member list from the intent; filterData always searches this list.
     */
    private ArrayList<GroupMemberViewModel> mMemberList = new ArrayList<>();

    private MemberAdapter mMemberAdapter;

    /**
     * The member list travels as a Serializable in the "data" bundle, so its elements must be
     * serializable to survive the Intent.
     */
    public static void start(Context context, String groupId, ArrayList<GroupMemberViewModel> allMemberList, String groupName) {
        Intent intent = new Intent(context, DeleteGroupMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putString("groupName", groupName);
        bundle.putSerializable("group_member_list", allMemberList);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_delete_group_member;
    }

    @Override
    protected DeleteGroupMemberPresenter createPresenter() {
        return new DeleteGroupMemberPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the adapter is built, because getArguments replaces mMemberList with the
        // intent's list and the adapter is handed that reference.
        getArguments();
        initLoadingView();

        mSearchView = findViewById(R.id.search_view);
        mMemberRv = findViewById(R.id.member_rv);

        mBackTv = findViewById(R.id.back_iv);
        mTitleTv = findViewById(R.id.title_tv);
        mCompleteTv = findViewById(R.id.complete_tv);

        mTitleTv.setText("选择群成员");
        mCompleteTv.setText(getString(R.string.confirm));

        mEmpty = findViewById(R.id.empty_rl);

        mMemberRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMemberAdapter = new MemberAdapter(R.layout.item_select_group_member, mMemberList);
        mMemberRv.setAdapter(mMemberAdapter);
    }

    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString("group_id");
        mGroupName = bundle.getString("groupName");
        mMemberList = (ArrayList<GroupMemberViewModel>) bundle.getSerializable("group_member_list");
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackTv.setOnClickListener(this);
        mCompleteTv.setOnClickListener(this);

        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The key is trimmed, so a key of only spaces counts as empty and brings back the
                // full list.
                String key = s.toString().trim();
                filterData(key);
            }
        });
        mSearchView.setOnIconRemoveListener(new IconSearchView.OnIconRemoveListener() {
            @Override
            public void onIconRemoved(View view, Object tag) {
                // Icons carry their GroupMemberViewModel from addIconView, so the tag identifies
                // which member to deselect.
                if (tag instanceof GroupMemberViewModel) {
                    mMemberAdapter.removeSelectedMember((GroupMemberViewModel) tag);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.complete_tv:
                // Deletion waits for the dialog's confirm button; the complete button only opens
                // the dialog.
                showDeleteMemberDialog();
                break;
        }
    }

    private void filterData(String key) {
        List<GroupMemberViewModel> tempMemberList = new ArrayList<>();
        // An empty key shows the whole member list.
        if (TextUtils.isEmpty(key)) {
            tempMemberList = mMemberList;
        } else {
            SearchHelper.MatchHelper matchHelper = new SearchHelper.MatchHelper(key);
            for (GroupMemberViewModel friend : mMemberList) {
                // Example: with key "an", a member with an empty remark and nickname "Dan" matches
                // because the upper-cased display name "DAN" contains "AN". Otherwise remark,
                // nickname and spapId are each tried with matchCommon.
                String name = TextUtils.isEmpty(friend.memberRemark) ? friend.nickName : friend.memberRemark;
                if (name.toUpperCase().contains(key.toUpperCase())
                        || matchHelper.matchCommon(friend.memberRemark)
                        || matchHelper.matchCommon(friend.nickName)
                        || matchHelper.matchCommon(String.valueOf(friend.spapId))) {
                    tempMemberList.add(friend);
                }
            }
        }

        // An empty result swaps the list for the empty-state layout.
        if (tempMemberList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            mMemberRv.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mMemberRv.setVisibility(View.VISIBLE);
        }

        //刷新成员列表
        mMemberAdapter.setKey(key);
        // The key is set just before this call, so rows bound for the new list already use the
        // current key for highlighting.
        mMemberAdapter.refreshDataList(tempMemberList);
    }

    private void deleteGroupMember() {
        List<Long> memberIds = new ArrayList<>();
        // Nothing is sent when the group id is empty or no member is selected, and the screen
        // stays open.
        if (!TextUtils.isEmpty(mGroupId)) {
            if (mSelectedMemberList != null && !mSelectedMemberList.isEmpty()) {
                for (GroupMemberViewModel member : mSelectedMemberList) {
                    // Ids go to the presenter in the order the members were selected.
                    memberIds.add(member.memberId);
                }
                mPresenter.deleteGroupMemberList(mGroupId, memberIds);
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is shown only when it is not already visible and the activity is not
        // destroyed, so repeated calls do not stack.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void deleteMemberSucceed(String groupId, List<Long> memberIds) {
        ToastUtil.showToast(this, 0, getString(R.string.delete_success));
        finish();
    }

    @Override
    public void showTips(String msg) {
        // Messages are only written to the error log; the selection and the screen are left as
        // they are.
        LogUtil.e(msg);
    }

    /**
     * Row adapter for the selectable list. Selection lives in mSelectedMemberMap, keyed by
     * memberId, so ticks survive filtering and rebinding: convert reads each checkbox from the
     * map, not from the view.
     */
    public class MemberAdapter extends BaseRecyclerViewAdapter<GroupMemberViewModel, BaseRecyclerViewHolder> {
        /**
         * Current search key; an empty key means rows show plain names.
         */
        private String mKey;
        private SearchHelper mHelper = null;
        private Map<Long, GroupMemberViewModel> mSelectedMemberMap = new HashMap<>();

        public MemberAdapter(int layoutResId, List<GroupMemberViewModel> data) {
            super(layoutResId, data);
            mHelper = new SearchHelper();
        }

        public void setKey(String key) {
            mKey = key;
        }

        @Override
        protected void convert(BaseRecyclerViewHolder helper, GroupMemberViewModel data, int position) {
            LinearLayout rootLayout = (LinearLayout) helper.getView(R.id.root_layout);
            CheckBox memberCb = (CheckBox) helper.getView(R.id.member_cb);
            ImageView headIv = (ImageView) helper.getView(R.id.head_iv);
            TextView nickNameTv = (TextView) helper.getView(R.id.nick_name_tv);
            ImageView roleLabelIv = (ImageView) helper.getView(R.id.role_label_iv);
            if (data != null) {

                // Every bind sets the checked state from the map, so a reused view never keeps
                // another member's tick.
                memberCb.setChecked(mSelectedMemberMap.containsKey(data.memberId));
                GlideUtil.loadCircleImage(data.memberFace, mContext, headIv, R.drawable.default_head_user);
                SpannableString spanText;

                // With no key, the display name is the remark, or the nickname if the remark is
                // empty. With a key, the text getRule1Result returns for remark, nickname and
                // spapId is shown with the key coloured.
                if (TextUtils.isEmpty(mKey)) {
                    String nickName = TextUtils.isEmpty(data.memberRemark) ? data.nickName : data.memberRemark;
                    spanText = StringUtil.textSpanColor(mContext, nickName, mKey, R.color.tips_text);
                } else {
                    String matchResult = mHelper.getRule1Result(mKey, data.memberRemark, data.nickName, data.spapId);
                    spanText = StringUtil.searchContentSpanColor(mContext, matchResult, mKey, R.color.tips_text);
                }

                nickNameTv.setText(spanText);
                // Same badge rule as GroupMemberListAdapter: role 2 gets ic_group_main, role 1
                // gets ic_group_manager, and others get none.
                if (data.memberRole == 2) {
                    roleLabelIv.setImageResource(R.drawable.ic_group_main);
                    roleLabelIv.setVisibility(View.VISIBLE);
                } else if (data.memberRole == 1) {
                    roleLabelIv.setImageResource(R.drawable.ic_group_manager);
                    roleLabelIv.setVisibility(View.VISIBLE);
                } else {
                    roleLabelIv.setVisibility(View.GONE);
                }

                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The map and checkbox are updated directly, then selectedMember brings
                        // the activity's list, the icons and the confirm button into line.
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
        }

        /**
         * Returns a new list, so callers can change it without touching the selection; its order
         * follows the HashMap, not tap order.
         */
        public List<GroupMemberViewModel> getSelectedMemberList() {
            return new ArrayList<>(mSelectedMemberMap.values());
        }

        public void removeSelectedMember(GroupMemberViewModel member) {
            // There is nothing to undo when no member is selected.
            if (mSelectedMemberMap == null || mSelectedMemberMap.isEmpty()) {
                return;
            }
            mSelectedMemberMap.remove(member.memberId);
            selectedMember(member, false);
            // A full refresh re-binds the removed member's row, if it is visible, so it loses its
            // tick.
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps mSelectedMemberList, the search view's icons and the confirm button in step with each
     * selection change.
     */
    private void selectedMember(GroupMemberViewModel member, boolean isSelected) {
        if (isSelected) {//增加选中的成员
            mSelectedMemberList.add(member);
            addIconView(member);
            updateOperateBtn();
        } else {//删除选中的成员
            // List.remove drops the first element that equals member.
            mSelectedMemberList.remove(member);
            removeIconView(member);
            updateOperateBtn();
        }
    }

    private void addIconView(GroupMemberViewModel member) {
        if (member != null) {
            ImageView iconView = new ImageView(DeleteGroupMemberActivity.this);
            // Each icon is 40dp square with 4dp side padding, converted to pixels with
            // ScreenUtil.dip2px.
            iconView.setPadding(ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4), 0);
            iconView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40)));
            GlideUtil.loadCircleImage(member.memberFace, DeleteGroupMemberActivity.this, iconView, R.drawable.default_head_user);
            // The member is passed along with the icon; the removal listener in initListener
            // expects this object back as its tag.
            mSearchView.addIconView(iconView, member);
        }
    }

    private void removeIconView(GroupMemberViewModel member) {
        if (member != null) {
            mSearchView.removeIconView(member);
        }
    }

    private void updateOperateBtn() {
        if (mSelectedMemberList != null) {
            int size = mSelectedMemberList.size();
            // The confirm button is enabled only while at least one member is selected. Its colour
            // follows: primary when enabled, disabled otherwise.
            mCompleteTv.setEnabled(size > 0);
            mCompleteTv.setTextColor(mCompleteTv.isEnabled() ? getResources().getColor(R.color.primary) : getResources().getColor(R.color.disabled));
        }
    }

    private void showDeleteMemberDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);

        // Tapping outside the dialog closes it without deleting.
        dialog.setCanceledOnTouchOutside(true);
        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        contentTv.setText(getString(R.string.delete_group_member_hint));

        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts; deleteGroupMember still sends
                // nothing if the selection is empty.
                dialog.dismiss();
                deleteGroupMember();
            }
        });

        dialog.show();
    }

}
