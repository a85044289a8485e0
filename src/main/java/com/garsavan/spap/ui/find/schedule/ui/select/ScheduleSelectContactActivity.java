/*
 * Lets the user pick friends, grouped by contact category, as schedule members for a new schedule
 * or when editing one. initView reads the launch bundle and sets up two lists: a category tree
 * backed by mScheduleItems and a flat search result list. initData asks the presenter for
 * categories and friends, and each callback rebuilds the tree through fillCategories.
 * mTempSelectedIds is the one selection list: the tree adapter holds it by reference and the
 * search adapter reads it, while setSelectMember keeps each friend's selected flag and the search
 * view avatars in step with it. Confirm turns the chosen friends into user and member models, then
 * returns them as an activity result or posts them as an event.
 */
package com.garsavan.spap.ui.find.schedule.ui.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.widgets.indexbar.helper.IndexBarDataHelperImpl;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.data.model.viewmodel.schedule.MemberModel;
import com.garsavan.spap.ui.find.schedule.ui.select.adapter.ScheduleChildItem;
import com.garsavan.spap.ui.find.schedule.ui.select.adapter.ScheduleItem;
import com.garsavan.spap.ui.group.select.onSelectListener;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;
import com.garsavan.spap.widget.treerecyclerviewadapter.TreeRecyclerViewAdapter;
import com.garsavan.spap.widget.treerecyclerviewadapter.listener.ItemClickListener;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择联系人 日程member专用
 */
public class ScheduleSelectContactActivity extends BaseActivity<ScheduleSelectContactPresenter> implements ScheduleSelectContactContract.View, onSelectListener {

    /**
     * Values of FriendLastViewModel.selected: ADD marks a chosen friend, REMOVE an unchosen one,
     * and DISABLE a member who was already in the schedule in edit mode.
     */
    private final static int ADD = 1;
    private final static int REMOVE = 0;
    private final static int DISABLE = 2;

    private CustomLoadingDialog mLoadingDialog;

    private IconSearchView mSearchView;
    private RecyclerView mCategoryRv;
    private RecyclerView mRv;
    private RelativeLayout mEmpty;
    private TextView mBack;
    private TextView mRight;
    private TreeRecyclerViewAdapter<ScheduleItem> mAdapter;
    private SearchAdapter mSearchAdapter;

    /**
     * Filled only when confirm is tapped, keyed by uid; in non-edit mode this map is the activity
     * result.
     */
    private Map<Long, UserDBModel> mSelectedUser = new HashMap<>();//所有选中的对象
    /**
     * Uids currently chosen. The same list object is passed to the tree adapter, so it is only
     * changed in place and never replaced.
     */
    private List<Long> mTempSelectedIds = new ArrayList<>();//当前选中的id
    /**
     * Uids of existing members in edit mode. It is empty when opened through start, since that
     * bundle has no oldList, and it is cleared once the friend list has been marked.
     */
    private List<Long> mOldIds = new ArrayList<>();

    private List<ContactCategoryViewModel> mCategoryList = new ArrayList<>();
    private List<FriendLastViewModel> mFriendsLastMessages = new ArrayList<>();
    private List<ScheduleItem> mScheduleItems = new ArrayList<>();
    /**
     * Set by startEdit; decides whether confirm posts an event or sets an activity result.
     */
    private boolean isEditModel = false;

    /**
     * 进入选择联系人页面
     */
    public static void start(Activity activity, int REQUEST_CODE, List<Long> oldMids) {
        // Opens for a result; the chosen friends come back as a uid-to-UserDBModel map under
        // "friendList" inside the "data" bundle. oldMids become the initial selection, not a
        // disabled set, and the list is cast to Serializable, so it must be one at runtime.
        Intent intent = new Intent(activity, ScheduleSelectContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEditModel", false);
        bundle.putSerializable("list", (Serializable) oldMids);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 编辑日程成员
     */
    public static void startEdit(Context context, List<Long> oldMids, List<Long> newMids) {
        // Edit mode uses startActivity, so no result comes back and the choice leaves as the
        // "event_schedule_select_contact" event. oldMids are shown disabled and newMids are
        // preselected.
        Intent intent = new Intent(context, ScheduleSelectContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEditModel", true);
        bundle.putSerializable("oldList", (Serializable) oldMids);
        bundle.putSerializable("list", (Serializable) newMids);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        // Reuses the create-group layout; its face-to-face entry is hidden at the end of initView.
        return R.layout.activity_create_group;
    }

    @Override
    protected ScheduleSelectContactPresenter createPresenter() {
        return new ScheduleSelectContactPresenter(this, this);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Expects the "data" bundle that both start methods put on the intent. Preselected ids are
     * appended to the existing mTempSelectedIds object rather than assigned, which keeps the list
     * shared with the adapter.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");

        isEditModel = bundle.getBoolean("isEditModel");

        List<Long> newList = (List<Long>) bundle.getSerializable("list");
        mOldIds = (List<Long>) bundle.getSerializable("oldList");
        if (mTempSelectedIds == null) {
            mTempSelectedIds = new ArrayList<>();
        }
        if (newList != null && !newList.isEmpty()) {
            mTempSelectedIds.addAll(newList);
        }

        if (mOldIds == null) {
            mOldIds = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        initLoadingView();

        // Runs before the tree adapter is built, so the adapter receives a list that already holds
        // the preselected ids.
        getArguments();

        mSearchView = findViewById(R.id.search_view);
        mBack = findViewById(R.id.title_back);
        mRight = findViewById(R.id.title_right);
        mCategoryRv = findViewById(R.id.category_members_rv);
        mRv = findViewById(R.id.members_rv);
        mEmpty = findViewById(R.id.empty_rl);

        mRight.setText(getString(R.string.confirm));
        mRight.setTextColor(getResources().getColor(mRight.isEnabled() ? R.color.C7 : R.color.C8));

        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRv.setItemAnimator(new DefaultItemAnimator());

        mCategoryRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mCategoryRv.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets mScheduleItems and mTempSelectedIds by reference; later code fills and
        // clears these same lists and then calls notifyDataChange.
        mAdapter = new TreeRecyclerViewAdapter<>(this, mScheduleItems, mTempSelectedIds);
        mCategoryRv.setAdapter(mAdapter);

        // Starts with no data, so convert never runs before filterData has set the key.
        mSearchAdapter = new SearchAdapter(null);
        mRv.setAdapter(mSearchAdapter);

        findViewById(R.id.face_to_face).setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRight.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mAdapter.setOnSelectListener(this);
        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onChildClick(TreeItem childItem) {
                // Forbidden friends cannot be toggled from the tree.
                FriendLastViewModel memberModel = ((ScheduleChildItem) childItem).getData();
                if (memberModel != null && memberModel.isForbidden) {
                    return;
                }
                setSelectMember(memberModel);
            }

            @Override
            public void onParentClick(TreeParentItem parentItem) {

            }
        });
        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                filterData(s.toString().trim());
            }
        });
        // Fired when a chosen avatar is removed from the search view. The data is the uid that
        // addIconView registered the avatar under, so it drops that uid and resets the matching
        // friend's flag to REMOVE.
        mSearchView.setOnIconRemoveListener((view, data) -> {
            if (data instanceof Long) {
                mTempSelectedIds.remove(data);

                for (FriendLastViewModel member : mFriendsLastMessages) {
                    if (member.uid == (long) data) {
                        member.selected = REMOVE;
                        break;
                    }
                }
                updateOperationBtn();
                mAdapter.notifyDataChange();
            }
        });
        mSearchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // A tap toggles that friend, clears the query and switches back from the search
                // list to the category tree.
                setSelectMember(mSearchAdapter.getData(position));
                mSearchView.clearText();
                mRv.setVisibility(View.GONE);
                mCategoryRv.setVisibility(View.VISIBLE);
                mAdapter.notifyDataChange();
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The two loads run independently and may finish in either order; fillCategories is called
        // after each and only builds once categories exist.
        mPresenter.getCategoryList();
        mPresenter.getFriendList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                List<MemberModel> models = new ArrayList<>();
                if (mFriendsLastMessages != null) {
                    // Disabled at once so repeated taps are blocked while the screen finishes.
                    mRight.setEnabled(false);
                    // Walking the friend list rather than the id list puts the output in sorted
                    // friend order and skips any chosen uid without a matching friend. Example:
                    // ids [7, 3] with friends sorted as [3, 5, 7] produce models for 3, then 7.
                    for (FriendLastViewModel friendLastMessage : mFriendsLastMessages) {
                        if (mTempSelectedIds != null && mTempSelectedIds.contains(friendLastMessage.uid)) {
                            MemberModel memberModel = new MemberModel();

                            // A fresh UserDBModel copied from the friend's view model; the one
                            // face value fills both face fields.
                            UserDBModel user = new UserDBModel();
                            user.realmSet$uid(friendLastMessage.uid);
                            user.realmSet$cube(friendLastMessage.cubeId);
                            user.realmSet$spapId(friendLastMessage.spapId);
                            user.realmSet$nickname(friendLastMessage.nickname);
                            user.realmSet$remark(friendLastMessage.remark);
                            user.realmSet$lface(friendLastMessage.face);
                            user.realmSet$face(friendLastMessage.face);
                            mSelectedUser.put(friendLastMessage.uid, user);

                            memberModel.user = user;
                            // New members start as non-master with status 0 and no reminders, and
                            // both timestamps are set to the current time.
                            memberModel.isMater = false;
                            memberModel.status = 0;
                            memberModel.remindType = new ArrayList<>();
                            memberModel.memberId = user.realmGet$uid();
                            if (user.realmGet$contact() != null) {
                                memberModel.remark = user.realmGet$contact().realmGet$remark();
                            }
                            memberModel.createTimestamp = DateUtil.getCurrentTimeMillis();
                            memberModel.updateTimestamp = DateUtil.getCurrentTimeMillis();
                            models.add(memberModel);
                        }
                    }
                }

                // Edit mode was started without a result request, so the models go out as an
                // event; otherwise the uid-to-user map becomes the result.
                if (isEditModel) {
                    mRxManager.post("event_schedule_select_contact", models);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("friendList", (Serializable) mSelectedUser);
                    intent.putExtra("data", bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    //填充数据到对应的分组中
    private void fillCategories() {
        // Does nothing until categories exist and are non-empty. If categories arrive first, the
        // tree is built from the initial empty friend list with every count at 0, then rebuilt
        // when friends arrive.
        if (mCategoryList == null || mCategoryList.isEmpty() || mFriendsLastMessages == null) {
            return;
        }

        // Cleared and refilled in place because the tree adapter holds this list.
        mScheduleItems.clear();
        for (ContactCategoryViewModel category : mCategoryList) {
            // Fills the category's contactList before ScheduleItem wraps the category.
            getUsersOfCategory(category);
            ScheduleItem scheduleItem = new ScheduleItem(category);
            mScheduleItems.add(scheduleItem);
        }
        // When there is exactly one category, it is expanded straight away.
        if (mCategoryList.size() == 1) {
            mAdapter.setExpandPosition(0);
        }
        // The loading dialog is hidden only here, once the tree has been built.
        hideLoading();
        mAdapter.notifyDataChange();
    }

    //获取分组中的好友数据
    private void getUsersOfCategory(ContactCategoryViewModel category) {
        // contactList is created once and then cleared on each rebuild, so repeated calls do not
        // duplicate friends.
        if (category.contactList == null) {
            category.contactList = new ArrayList<>();
        } else {
            category.contactList.clear();
        }

        if (mFriendsLastMessages == null || mFriendsLastMessages.isEmpty()) {
            category.friendCount = 0;
            return;
        }

        for (FriendLastViewModel userModel : mFriendsLastMessages) {
            // A friend belongs to the category whose cgId equals its own; uid 10001 is left out of
            // every category.
            if (userModel.cgId.equals(category.cgId)) {
                if (userModel.uid != 10001L) {
                    category.contactList.add(userModel);
                }
            }
        }
        category.friendCount = category.contactList.size();
    }

    //设置选中成员
    private void setSelectMember(FriendLastViewModel member) {
        // Toggles the friend. A chosen uid is removed; an unchosen one is added unless its flag is
        // DISABLE. Example in edit mode: an old member has DISABLE and is not in the list, so a
        // tap changes nothing.
        if (mTempSelectedIds.contains(member.uid)) {
            mTempSelectedIds.remove(member.uid);
            removeIconView(member.uid);

            // The flag is set on the entry in mFriendsLastMessages with the same uid, so that list
            // changes whichever instance was passed in.
            for (FriendLastViewModel m : mFriendsLastMessages) {
                if (m.uid == member.uid) {
                    m.selected = REMOVE;
                    break;
                }
            }
        } else if (member.selected != DISABLE) {
            mTempSelectedIds.add(member.uid);
            addIconView(member);

            for (FriendLastViewModel m : mFriendsLastMessages) {
                if (m.uid == member.uid) {
                    m.selected = ADD;
                    break;
                }
            }
        }

        // The button and the tree are refreshed on every path, including the one where nothing
        // changed.
        updateOperationBtn();
        mAdapter.notifyDataChange();
    }

    //添加已选中的成员到图片控件中
    private void addIconView(FriendLastViewModel member) {
        // Each chosen friend gets a 40dp circular avatar with 4dp padding on each side, registered
        // under its uid, the same key removeIconView uses.
        if (member != null) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4), 0);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40)));
            GlideUtil.loadCircleImage(member.face, this, imageView, R.drawable.default_head_user);
            mSearchView.addIconView(imageView, member.uid);
            mSearchView.clearText();
        }
    }

    //从图片控件中移除选中成员图片
    private void removeIconView(Long uid) {
        // A uid of 0 is never passed on for removal.
        if (uid != 0) {
            mSearchView.removeIconView(uid);
        }
    }

    //更新按钮显示状态
    private void updateOperationBtn() {
        // The confirm label shows the count; for example, three chosen ids give confirm_x
        // formatted with 3. The search icon appears in the field only when nothing is chosen.
        if (mTempSelectedIds != null) {
            int size = mTempSelectedIds.size();
            mRight.setText(getString(R.string.confirm_x, size));
            if (size == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_little_search);
                // setCompoundDrawables draws with the bounds as given, so they are set to the
                // drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSearchView.getSearchEditText().setCompoundDrawables(drawable, null, null, null);
            } else {
                mSearchView.getSearchEditText().setCompoundDrawables(null, null, null, null);
            }
        }
    }

    //过滤搜索数据
    private void filterData(String key) {
        // An empty key shows the tree again, and the empty list passed at the end clears the
        // search adapter.
        List<FriendLastViewModel> list = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            mRv.setVisibility(View.GONE);
            mCategoryRv.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            mCategoryRv.setVisibility(View.GONE);
            for (FriendLastViewModel model : mFriendsLastMessages) {
                // Friends with uid 10001, uid 0 or spapId 0 are never offered in search;
                // StringUtil.filterData does the matching and adds hits to list.
                if (model.uid != 10001L && model.uid != 0 && model.spapId != 0) {
                    StringUtil.filterData(key, model, list);
                }
            }
            // With no hits, the empty view replaces the search list.
            if (list.isEmpty()) {
                mEmpty.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            } else {
                mEmpty.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
            }
        }
        // The key is set before the refresh because convert reads it while binding rows.
        mSearchAdapter.setKey(key);
        mSearchAdapter.refreshDataList(list);
    }

    @Override
    public void getFriendListSucceed(List<FriendLastViewModel> friendsLastMessages) {
        LogUtil.e("选择联系人页面==好友数据加载完毕");
        // A null result is treated as no friends, and the tree is still rebuilt.
        if (friendsLastMessages == null) {
            mFriendsLastMessages = new ArrayList<>();
        } else {
            mFriendsLastMessages = friendsLastMessages;
            new IndexBarDataHelperImpl().sortSourceData(mFriendsLastMessages);
            //遍历列表 根据id 将同一个用户纠正标记为选中状态
            for (int i = 0; i < mFriendsLastMessages.size(); i++) {
                FriendLastViewModel model = mFriendsLastMessages.get(i);
                for (Long id : mOldIds) {
                    if (model.uid == id.longValue()) {
                        //是已添加联系人
                        model.selected = DISABLE;//禁用，表示为原来成员
                        updateOperationBtn();
                        mFriendsLastMessages.set(i, model);
                    }
                }

                for (Long id : mTempSelectedIds) {
                    if (model.uid == id.longValue()) {
                        model.selected = ADD;//选中
                        addIconView(model);
                        updateOperationBtn();
                        mFriendsLastMessages.set(i, model);
                    }
                }
            }
            // Cleared so a later delivery does not mark those members as disabled again.
            mOldIds.clear();
        }
        fillCategories();
    }

    @Override
    public void getCategoryListSucceed(List<ContactCategoryViewModel> list) {
        LogUtil.e("选择联系人页面==分组数据加载完毕");
        // Replaced in place; null counts as no categories, which stops fillCategories from
        // building anything.
        mCategoryList.clear();
        if (list != null) {
            mCategoryList.addAll(list);
        }
        fillCategories();
    }

    //显示加载对话框
    @Override
    public void showLoading() {
        // Both loads call this; the isShowing check stops a second show, and isDestroyed keeps the
        // dialog off a destroyed activity.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    //隐藏加载对话框
    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // hide keeps the dialog object for reuse instead of dismissing it.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void showTips(String msg, int errorCode) {
        // Load errors are only logged here.
        LogUtil.e("ScheduleSelectContactActivity==" + msg + ",code=" + errorCode);
    }

    @Override
    public void onSelected(FriendLastViewModel member) {
        // Called through the tree adapter's select listener; uses the same toggle as a tap on a
        // row.
        setSelectMember(member);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("ScheduleSelectContactActivity==onDestroy");
        // Runs after the base teardown and asks the presenter to cancel its requests.
        mPresenter.cancelRequest();
    }

    /**
     * Binds search hits: the query highlighted in the names, plus a forbidden label or a "已选择"
     * mark for friends already chosen.
     */
    private class SearchAdapter extends BaseRecyclerViewAdapter<FriendLastViewModel, BaseRecyclerViewHolder> {

        private String key;

        public SearchAdapter(List<FriendLastViewModel> dataList) {
            super(R.layout.item_import_contact_app, dataList);
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, FriendLastViewModel item, int position) {
            ImageView headIv = holder.getView(R.id.contact_head_iv);
            TextView remarkTv = holder.getView(R.id.remark_tv);
            TextView addTv = holder.getView(R.id.add_tv);
            TextView nickNameTv = holder.getView(R.id.nick_name_tv);
            TextView forbiddenTv = holder.getView(R.id.forbidden_tv);
            LinearLayout nickNamell = holder.getView(R.id.nick_name_ll);
            View convertView = holder.getConvertView();

            // Without a remark, the nickname is the main text and the nickname row is hidden. With
            // a remark, the remark is the main text and the nickname goes in the row below, and
            // both are highlighted for the key.
            if (TextUtils.isEmpty(item.remark)) {
                remarkTv.setText(item.nickname);
                nickNamell.setVisibility(View.GONE);
                // key is not null here because filterData sets it before any data reaches the
                // adapter.
                if (!key.isEmpty()) {
                    CharSequence charSequence = com.garsavan.cubeware.utils.StringUtil.searchContentSpanColor(mContext, item.nickname, key, R.color.tips_text);
                    remarkTv.setText(charSequence);
                }
            } else {
                nickNamell.setVisibility(View.VISIBLE);
                nickNameTv.setText(item.nickname);
                remarkTv.setText(item.remark);
                if (!key.isEmpty()) {
                    CharSequence nickName = com.garsavan.cubeware.utils.StringUtil.searchContentSpanColor(mContext, item.nickname, key, R.color.tips_text);
                    nickNameTv.setText(nickName);
                    CharSequence remark = com.garsavan.cubeware.utils.StringUtil.searchContentSpanColor(mContext, item.remark, key, R.color.tips_text);
                    remarkTv.setText(remark);
                }
            }

            // Forbidden and already chosen friends both get a disabled row view, and the forbidden
            // label takes precedence over the chosen mark.
            if (item.isForbidden) {
                forbiddenTv.setVisibility(View.VISIBLE);
                convertView.setEnabled(false);
            } else {
                forbiddenTv.setVisibility(View.GONE);
                if (mTempSelectedIds != null && mTempSelectedIds.contains(item.uid)) {
                    addTv.setText("已选择");
                    addTv.setVisibility(View.VISIBLE);
                    convertView.setEnabled(false);
                } else {
                    addTv.setText("");
                    addTv.setVisibility(View.GONE);
                    convertView.setEnabled(true);
                }
            }
            GlideUtil.loadCircleImage(item.face, ScheduleSelectContactActivity.this, headIv, R.drawable.default_head_user);
        }
    }
}
