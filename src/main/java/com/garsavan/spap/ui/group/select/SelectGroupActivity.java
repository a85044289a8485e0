/*
 * Lets the user pick contacts either to create a new group or to invite more members into an
 * existing one. The mode comes from the launch bundle: no group id means create, a group id means
 * add. The presenter returns recent contacts, categories and friends through the view callbacks,
 * and each callback rebuilds the category tree. Selection lives in mSelectedMemberList and is
 * mirrored in the `selected` flags of the friend and recent lists, the avatar strip in the search
 * view and the confirm button, so every toggle goes through setSelectMember. Typing in the search
 * view swaps the tree for a flat list of matches.
 */
package com.garsavan.spap.ui.group.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.utils.SearchHelper;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.indexbar.helper.IndexBarDataHelperImpl;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiException;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.group.facetoface.FaceToFaceActivity;
import com.garsavan.spap.ui.group.select.adapter.GroupChildItem;
import com.garsavan.spap.ui.group.select.adapter.GroupItem;
import com.garsavan.spap.utils.GaoDeLocationUtils;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.SimpleTextWatcher;
import com.garsavan.spap.widget.treerecyclerviewadapter.TreeRecyclerViewAdapter;
import com.garsavan.spap.widget.treerecyclerviewadapter.listener.ItemClickListener;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupActivity extends BaseActivity<SelectGroupPresenter> implements SelectGroupContract.View, onSelectListener {

    /**
     * Values of `type`: CREATE when no group id was passed in, ADD when one was.
     */
    private static final int CREATE = 0;
    private static final int ADD = 1;
    private static final int REMOVE = 0;

    private TextView mBack;
    private TextView mRight;
    private RecyclerView mCategoryRv;

    private CustomLoadingDialog mLoadingDialog = null;

    /**
     * Null means a new group is being created; otherwise it is the group that selected members are
     * invited to.
     */
    private String mGroupId;
    //已经拉到群里面的成员
    private List<Long> mOldMemberIdList = new ArrayList<>();
    //当前选中的群成员
    private List<Long> mSelectedMemberList = new ArrayList<>();
    //默认 新增成员的时候没有选择一个成员
    private boolean mIsOldMemberAddSelectedMember = false;
    /**
     * Owned by this activity and refilled in place by getCategoryListSucceed; fillCategories
     * builds nothing while it is empty.
     */
    private List<ContactCategoryViewModel> mCategoryList = new ArrayList<>();
    /**
     * Full friend list from the presenter. The reference is replaced in getFriendListSucceed, and
     * each entry's `selected` flag is kept in step with mSelectedMemberList.
     */
    private List<FriendLastViewModel> mFriendsLastMessages = new ArrayList<>();
    /**
     * The same list object is handed to mAdapter at construction, so fillCategories clears and
     * refills it instead of assigning a new list.
     */
    private List<GroupItem> mGroupItems = new ArrayList<>();
    private TreeRecyclerViewAdapter<GroupItem> mAdapter;

    private IconSearchView mSearchView;
    private SearchAdapter mSearchAdapter;
    private RecyclerView mRv;
    private RelativeLayout mEmpty;

    /**
     * Requested only in create mode. When non-empty it becomes the extra "recent" category at the
     * top of the tree.
     */
    private List<FriendLastViewModel> mRecentMessages = new ArrayList<>();

    private int type = CREATE;

    @Override
    protected SelectGroupPresenter createPresenter() {
        return new SelectGroupPresenter(this, this);
    }

    /**
     * @param context
     * @param groupId 群id
     * @param list    群成员集合
     */
    public static void start(Context context, String groupId, ArrayList<Long> list) {
        // Arguments go into a nested bundle under "data", which getArguments reads back. The
        // context must be an Activity because of the transition cast. For example, a null groupId
        // with a list of one uid opens create mode with that member counted toward the group.
        Intent starter = new Intent(context, SelectGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putSerializable("list", list);
        starter.putExtra("data", bundle);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_group;
    }

    private void getArguments() {
        // The member list may be null here; initData replaces a null list with an empty one.
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString("groupId");
        mOldMemberIdList = (List<Long>) bundle.getSerializable("list");
        type = mGroupId == null ? CREATE : ADD;
    }

    @Override
    protected void initView() {
        super.initView();
        getArguments();
        initLoadingView();
        mSearchView = findViewById(R.id.search_view);
        mBack = findViewById(R.id.title_back);
        mRight = findViewById(R.id.title_right);
        mCategoryRv = findViewById(R.id.category_members_rv);
        mRv = findViewById(R.id.members_rv);
        mEmpty = findViewById(R.id.empty_rl);

        // In create mode the members passed in will join the new group, so they count toward the
        // total. Creating needs more than one member and adding needs at least one. For example,
        // with one member passed in and nothing picked, the count is 1 and the button stays
        // disabled; picking one contact makes it 2 and enables it.
        int selectedCount = mSelectedMemberList.size();
        if (mOldMemberIdList != null && type == CREATE) {
            selectedCount = selectedCount + mOldMemberIdList.size();
        }

        mRight.setText(getString(R.string.confirm_x, selectedCount));
        mRight.setEnabled(type == CREATE ? selectedCount > 1 : selectedCount > 0);
        mRight.setTextColor(getResources().getColor(mRight.isEnabled() ? R.color.C7 : R.color.C8));

        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.setItemAnimator(new DefaultItemAnimator());
        mCategoryRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCategoryRv.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets the ids of members that are already in the group as well as the group
        // items.
        mAdapter = new TreeRecyclerViewAdapter<>(this, mGroupItems, mOldMemberIdList);
        mCategoryRv.setAdapter(mAdapter);

        mSearchAdapter = new SearchAdapter(null);
        mRv.setAdapter(mSearchAdapter);

        findViewById(R.id.face_to_face).setOnClickListener(this);

        //试图显示
        if (mGroupId == null && mOldMemberIdList == null) {
            findViewById(R.id.face_to_face).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.face_to_face).setVisibility(View.GONE);
        }
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRight.setOnClickListener(this);
        mBack.setOnClickListener(this);

        mAdapter.setOnSelectListener(this);
        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onParentClick(TreeParentItem parentItem) {
            }

            @Override
            public void onChildClick(TreeItem childItem) {
                // Forbidden contacts cannot be toggled from the tree.
                FriendLastViewModel model = ((GroupChildItem) childItem).getData();
                if (model != null && model.isForbidden) {
                    return;
                }
                setSelectMember(model);
            }
        });

        // Every edit, including the clearText calls made after a selection, reruns filterData on
        // the trimmed text.
        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                filterData(s.toString().trim());
            }
        });

        // The tag is the uid that addIconView attached to the avatar. Removing the avatar
        // deselects that contact in both the friend and recent lists, then refreshes the button
        // and the tree.
        mSearchView.setOnIconRemoveListener((v, tag) -> {
            if (tag instanceof Long) {
                // The tag is typed as Object here, so List.remove(Object) removes the matching id
                // by value, never by index.
                mSelectedMemberList.remove(tag);
                for (FriendLastViewModel message : mFriendsLastMessages) {
                    if (message.uid == (long) tag) {
                        message.selected = 0;
                        break;
                    }
                }

                if (mRecentMessages != null && !mRecentMessages.isEmpty()) {
                    for (FriendLastViewModel message : mRecentMessages) {
                        if (message.uid == (long) tag) {
                            message.selected = 0;
                            break;
                        }
                    }
                }

                updateOperationBtn();
                mAdapter.notifyDataChange();
            }
        });

        // Picking a search hit toggles that contact, then clears the query and returns from the
        // result list to the category tree.
        mSearchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseRecyclerViewHolder viewHolder, int position) {
                setSelectMember(mSearchAdapter.getData(position));
                mSearchView.clearText();
                mRv.setVisibility(View.GONE);
                mCategoryRv.setVisibility(View.VISIBLE);
                mAdapter.notifyDataChange();
            }

            @Override
            public boolean onItemLongClick(View itemView, BaseRecyclerViewHolder viewHolder, int position) {
                return false;
            }
        });

    }

    /**
     * Toggles one contact. The uid is removed from or added to mSelectedMemberList, the avatar is
     * removed or added, and the first entry with that uid in each source list gets `selected` set
     * to 0 or 1. The recent list holds its own entries, so both lists are scanned to keep the two
     * categories consistent.
     */
    private void setSelectMember(FriendLastViewModel model) {
        if (mSelectedMemberList.contains(model.uid)) {
            mSelectedMemberList.remove(model.uid);
            removeIconView(model.uid);

            for (FriendLastViewModel message : mFriendsLastMessages) {
                if (message.uid == model.uid) {
                    message.selected = 0;
                    break;
                }
            }
            if (mRecentMessages != null && !mRecentMessages.isEmpty()) {
                for (FriendLastViewModel message : mRecentMessages) {
                    if (message.uid == model.uid) {
                        message.selected = 0;
                        break;
                    }
                }
            }
        } else {
            mSelectedMemberList.add(model.uid);
            addIconView(model);

            for (FriendLastViewModel message : mFriendsLastMessages) {
                if (message.uid == model.uid) {
                    message.selected = 1;
                    break;
                }
            }
            if (mRecentMessages != null && !mRecentMessages.isEmpty()) {
                for (FriendLastViewModel message : mRecentMessages) {
                    if (message.uid == model.uid) {
                        message.selected = 1;
                        break;
                    }
                }
            }
        }
        // After every toggle, the count shown on the button and the tree rows are refreshed.
        updateOperationBtn();
        mAdapter.notifyDataChange();
    }

    @Override
    protected void initData() {
        super.initData();
        // Each of the three result callbacks calls fillCategories, which waits for categories to
        // exist, so the tree is rebuilt whatever order the results come back in.
        if (mOldMemberIdList == null) {
            mOldMemberIdList = new ArrayList<>();
        }

        if (mGroupId == null) {
            mPresenter.getRecentContact();
        }
        mPresenter.getCategoryList();
        mPresenter.getFriendList();
    }

    /**
     * Applies the same counting and enabling rule as initView. The search glyph is drawn only when
     * the count is zero. In create mode with members passed in, the count is never zero, so the
     * glyph is cleared even before anything is picked.
     */
    private void updateOperationBtn() {
        if (mSelectedMemberList == null) {
            return;
        }

        int memberCount = mSelectedMemberList.size();
        if (mOldMemberIdList != null && type == CREATE) {
            memberCount = memberCount + mOldMemberIdList.size();
        }

        mRight.setText(getString(R.string.confirm_x, memberCount));
        mRight.setEnabled(type == CREATE ? memberCount > 1 : memberCount > 0);
        mRight.setTextColor(getResources().getColor(mRight.isEnabled() ? R.color.C7 : R.color.C8));
        if (memberCount == 0) {
            Drawable searchImage = getResources().getDrawable(R.drawable.ic_little_search);
            searchImage.setBounds(0, 0, searchImage.getMinimumWidth(), searchImage.getMinimumHeight());
            mSearchView.getSearchEditText().setCompoundDrawables(searchImage, null, null, null);
        } else {
            mSearchView.getSearchEditText().setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Rebuilds the tree only once categories are present. The recent group comes first in create
     * mode, followed by each category filled from the current friend list. With exactly one
     * fetched category, position 0 is expanded.
     */
    private void fillCategories() {
        if (mCategoryList != null && !mCategoryList.isEmpty() && mFriendsLastMessages != null) {
            mGroupItems.clear();

            //处理最近消息
            if (mGroupId == null) {
                if (!mRecentMessages.isEmpty()) {
                    ContactCategoryViewModel recentModel = new ContactCategoryViewModel();
                    // The recent group uses mRecentMessages itself as its contact list, so
                    // `selected` flags set by setSelectMember show up in it directly.
                    recentModel.cgName = "最近";
                    recentModel.isOpen = true;
                    recentModel.contactList = mRecentMessages;
                    recentModel.friendCount = mRecentMessages.size();
                    mGroupItems.add(new GroupItem(recentModel));
                }
            }
            for (ContactCategoryViewModel category : mCategoryList) {
                getUsersOfCategory(category);
                GroupItem groupItem = new GroupItem(category);
                mGroupItems.add(groupItem);
            }
            if (mCategoryList.size() == 1) {
                mAdapter.setExpandPosition(0);
            }
            mAdapter.notifyDataChange();
        }
    }

    /**
     * Fills the category's contact list with the friends whose cgId equals the category's cgId,
     * reusing the existing list object. The friend's cgId must be non-null. Uid 10001 is skipped.
     * friendCount is set to the number added, and the list is sorted by the index-bar helper; with
     * no friends, the count is set to 0 and the cleared list is left as it is.
     */
    private void getUsersOfCategory(ContactCategoryViewModel categoryModel) {
        if (categoryModel.contactList == null) {
            categoryModel.contactList = new ArrayList<>();
        } else {
            categoryModel.contactList.clear();
        }
        if (mFriendsLastMessages != null && !mFriendsLastMessages.isEmpty()) {
            for (FriendLastViewModel friendInfoModel : mFriendsLastMessages) {
                if (friendInfoModel.cgId.equals(categoryModel.cgId)) {
                    //过滤 uid 为 10001 的用户
                    if (friendInfoModel.uid == 10001L) {
                        continue;
                    }
                    categoryModel.contactList.add(friendInfoModel);
                }
            }
            categoryModel.friendCount = categoryModel.contactList.size();

            IndexBarDataHelperImpl indexBar = new IndexBarDataHelperImpl();
            indexBar.sortSourceData(categoryModel.contactList);
        } else {
            categoryModel.friendCount = 0;
        }
    }

    private void addIconView(FriendLastViewModel model) {
        if (model != null) {
            // Builds a 40dp avatar with 4dp side padding and tags it with the uid, which the
            // remove listener later reads back. Clearing the text fires the watcher, which calls
            // filterData with an empty key and shows the tree again.
            ImageView headIv = new ImageView(this);
            headIv.setPadding(ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4), 0);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40));
            headIv.setLayoutParams(layoutParams);
            GlideUtil.loadCircleImage(model.face, this, headIv, R.drawable.default_head_user);
            mSearchView.addIconView(headIv, model.uid);
            mSearchView.clearText();
        }
    }

    private void removeIconView(Long uid) {
        // A uid of 0 has no avatar to remove.
        if (uid != 0) {
            mSearchView.removeIconView(uid);
        }
    }

    /**
     * An empty key hides the result list and shows the tree. Otherwise each friend is matched,
     * except uid 10001 and entries whose uid or spapId is 0. The key is tested as typed, in upper
     * case and in lower case against the spapId, the remark (falling back to nickname when the
     * remark is empty), the nickname, and the first-character strings of both. For example, "ab"
     * is also tried as "AB". The nickname must be non-null.
     */
    private void filterData(String key) {
        List<FriendLastViewModel> list = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            mRv.setVisibility(View.GONE);
            mCategoryRv.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            mCategoryRv.setVisibility(View.GONE);

            for (FriendLastViewModel model : mFriendsLastMessages) {
                if (model.uid != 10001 && model.uid != 0 && model.spapId != 0) {
                    key = key.trim();
                    String chatContentUpperCase = key.toUpperCase();
                    String chatContentLowerCase = key.toLowerCase();
                    String remark = TextUtils.isEmpty(model.remark) ? model.nickname : model.remark;
                    String remarkFirstChar = LanguageConvent.getFirstChar(remark).toLowerCase();
                    String nicknameFirstChar = LanguageConvent.getFirstChar(model.nickname).toLowerCase();
                    if (StringUtil.searchContent(String.valueOf(model.spapId), key) || remarkFirstChar.contains(key) || nicknameFirstChar.contains(key) ||
                            remark.contains(key) || model.nickname.contains(key) || StringUtil.searchContent(remark, key) || StringUtil.searchContent(model.nickname, key) ||
                            remarkFirstChar.contains(chatContentUpperCase) || nicknameFirstChar.contains(chatContentUpperCase) || remark.contains(chatContentUpperCase) ||
                            model.nickname.contains(chatContentUpperCase) || StringUtil.searchContent(remark, chatContentUpperCase) || StringUtil.searchContent(model.nickname, chatContentUpperCase) ||
                            remarkFirstChar.contains(chatContentLowerCase) || nicknameFirstChar.contains(chatContentLowerCase) || remark.contains(chatContentLowerCase) ||
                            model.nickname.contains(chatContentLowerCase) || StringUtil.searchContent(remark, chatContentLowerCase) || StringUtil.searchContent(model.nickname, chatContentLowerCase)) {
                        list.add(model);
                    }
                }
            }
            // No matches shows the empty view in place of the result list.
            if (list.isEmpty()) {
                mEmpty.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            } else {
                mEmpty.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
            }
        }
        // The key is stored even when empty, so the adapter renders plain names rather than
        // highlights.
        mSearchAdapter.setKey(key);
        mSearchAdapter.refreshDataList(list);
    }

    /**
     * Flat result list for the search. The current key decides whether rows show a plain name or a
     * highlighted match.
     */
    private class SearchAdapter extends BaseRecyclerViewAdapter<FriendLastViewModel, BaseRecyclerViewHolder> {

        private String key;
        SearchHelper helper = new SearchHelper();

        public SearchAdapter(List<FriendLastViewModel> datas) {
            super(R.layout.item_import_contact_app, datas);
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        protected void convert(BaseRecyclerViewHolder viewHolder, FriendLastViewModel model, int position) {
            ImageView headIv = viewHolder.getView(R.id.contact_head_iv);
            TextView remarkTv = viewHolder.getView(R.id.remark_tv);
            TextView addTv = viewHolder.getView(R.id.add_tv);
            TextView nickNameTv = viewHolder.getView(R.id.nick_name_tv);
            LinearLayout nickNameLl = viewHolder.getView(R.id.nick_name_ll);
            TextView forbiddenTV = viewHolder.getView(R.id.forbidden_tv);
            View convertView = viewHolder.getConvertView();

            // Without a key, the row shows the remark or, when that is empty, the nickname. With a
            // key, the helper builds the display text and the key is coloured with tips_text.
            if (TextUtils.isEmpty(key)) {
                String name = TextUtils.isEmpty(model.remark) ? model.nickname : model.remark;
                remarkTv.setText(name);
                nickNameTv.setVisibility(View.GONE);
            } else {
                String result = helper.getRule1Result(key, model.remark, model.nickname, model.spapId);
                remarkTv.setText(StringUtil.searchContentSpanColor(mContext, result, key, R.color.tips_text));
                nickNameLl.setVisibility(View.GONE);
            }

            // Forbidden contacts are shown with a marker and a disabled row. Members already in
            // the group or already picked are shown as selected ("已选择") and disabled; everyone
            // else is enabled.
            if (model.isForbidden) {
                forbiddenTV.setVisibility(View.VISIBLE);
                convertView.setEnabled(false);
            } else {
                forbiddenTV.setVisibility(View.GONE);
                if (mOldMemberIdList != null && mOldMemberIdList.contains(model.uid)) {
                    addTv.setText("已选择");
                    addTv.setVisibility(View.VISIBLE);
                    convertView.setEnabled(false);
                } else if (mSelectedMemberList != null && mSelectedMemberList.contains(model.uid)) {
                    addTv.setText("已选择");
                    addTv.setVisibility(View.VISIBLE);
                    convertView.setEnabled(false);
                } else {
                    addTv.setText("");
                    addTv.setVisibility(View.GONE);
                    convertView.setEnabled(true);
                }
            }

            GlideUtil.loadCircleImage(model.face, SelectGroupActivity.this, headIv, R.drawable.default_head_user);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Back finishes the page. Confirm runs create or add according to `type`. Face-to-face
        // needs the GPS permission first.
        switch (view.getId()) {
            case R.id.title_back:
                finishActivity();
                break;
            case R.id.title_right:
                if (type == CREATE) {
                    createGroup();
                } else if (type == ADD) {
                    addMember();
                }
                break;
            case R.id.face_to_face://面对面建群
                RxPermissionUtil.requestGPSPermission(this)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new CubeSubscriber<Boolean>() {
                            @Override
                            protected void _onNext(Boolean granted) {
                                // If the permission is denied, nothing happens. If it is granted,
                                // a location fix is requested, and on success the face-to-face
                                // page opens with longitude then latitude.
                                if (granted) {
                                    //建群时，定位获取经纬度
                                    GaoDeLocationUtils.getInstance(getApplicationContext(), new GaoDeLocationUtils.LocationCallback() {
                                        @Override
                                        public void onSuccess(Location location) {
                                            FaceToFaceActivity.start(SelectGroupActivity.this, location.getLongitude(), location.getLatitude());
                                        }
                                    }).startLocation();
                                }
                            }

                            @Override
                            protected void _onError(String message, int code) {
                                // Permission stream errors are only shown as a toast.
                                ToastUtil.showToast(message);
                            }
                        });
                break;
        }
    }

    //添加群成员
    private void addMember() {
        // Only the newly picked ids are sent, because the existing members are already in the
        // group.
        mPresenter.addMember(mSelectedMemberList, mGroupId);
    }

    //创建群
    private void createGroup() {
        // When members were passed in, the first of them joins the selection once. The flag stops
        // a second tap from adding it again: with passed [7] and picked [3, 5], both the first and
        // any later tap send [3, 5, 7]. Further passed members beyond the first are not added.
        if (mOldMemberIdList != null && mOldMemberIdList.size() > 0) {
            if (!mIsOldMemberAddSelectedMember) {
                mSelectedMemberList.add(mOldMemberIdList.get(0));
            }
            mIsOldMemberAddSelectedMember = true;
        }
        mPresenter.createGroup("", mSelectedMemberList);
    }

    @Override
    public void onSelected(FriendLastViewModel message) {
        setSelectMember(message);
    }

    @Override
    public void showLoading() {
        // Shows the dialog only when it is not already showing and the activity is not destroyed;
        // hideLoading applies the same guards in reverse.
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
    public void getFriendListSucceed(List<FriendLastViewModel> friendsLastMessages) {
        if (friendsLastMessages == null) {
            mFriendsLastMessages = new ArrayList<>();
        } else {
            mFriendsLastMessages = friendsLastMessages;
            for (int i = 0; i < mFriendsLastMessages.size(); i++) {
                FriendLastViewModel message = mFriendsLastMessages.get(i);
                for (long uid : mOldMemberIdList) {
                    if (message.uid == uid) {
                        message.selected = 1;
                        mFriendsLastMessages.set(i, message);
                    }
                }
            }
        }

        fillCategories();
    }

    @Override
    public void getCategoryListSucceed(List<ContactCategoryViewModel> categoryList) {
        // The contents are copied into the activity's own list, so the reference fillCategories
        // reads never changes.
        mCategoryList.clear();
        if (categoryList != null) {
            mCategoryList.addAll(categoryList);
        }
        fillCategories();
    }

    @Override
    public void createSuccess(GroupDBModel groupInfoModel) {
        StatisticsUtil.onEvent(this, "A_P_GROUP", "聊天置顶");
        //立即同步群组详情
        SyncDataTask.syncGroupDetail(groupInfoModel.realmGet$cube());
        CubeUI.getInstance().startGroupChat(SelectGroupActivity.this, groupInfoModel.realmGet$cube(), groupInfoModel.realmGet$groupName(), -1);
        ToastUtil.showToast(mContext, Toast.LENGTH_SHORT, getString(R.string.create_success));
        finishActivity();
    }

    @Override
    public void addSuccess() {
        // Posts a refresh event on the bus under this key before closing the page.
        RxBus.getInstance().post("event_refresh_system_message", true);
        ToastUtil.showToast(this, "已成功发送邀请");
        finishActivity();
    }

    @Override
    public void showTips(String message, int type) {
        // The user sees the message mapped from the error code; the raw message only goes to the
        // log.
        ToastUtil.showToast(mContext, ApiException.getErrorMessage(type));
        LogUtil.e(message);
    }

    @Override
    public void onDestroy() {
        // The helper is fetched with an empty callback only so that its location updates can be
        // stopped. Pending presenter requests are then cancelled.
        GaoDeLocationUtils.getInstance(getApplicationContext(), new GaoDeLocationUtils.LocationCallback() {
            @Override
            public void onSuccess(Location location) {

            }
        }).destroyLocation();
        super.onDestroy();
        mPresenter.cancelRequest();
    }

    @Override
    public void getRecentContactSuccess(List<FriendLastViewModel> friendsLastMessages) {
        mRecentMessages.clear();
        if (friendsLastMessages != null) {
            mRecentMessages.addAll(friendsLastMessages);
        }
        fillCategories();
    }

    private void finishActivity() {
        // The bottom_out exit pairs with the bottom_in entry used in start.
        finish();
        overridePendingTransition(0, R.anim.bottom_out);

    }

    @Override
    public void onBackPressed() {
        // finishActivity runs after the default back handling so the exit transition is applied.
        super.onBackPressed();
        finishActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is started here and ended in onPause under the same page name.
        StatisticsUtil.onPageStart(this, "选择群成员页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "选择群成员页面");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
