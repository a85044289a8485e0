/*
 * Lists contact categories as an expandable tree of friends, lets the user filter friends by typed
 * text, and starts an outgoing audio call to the tapped friend. initData asks the presenter for
 * categories and friends. Each success callback stores its list and calls fillCategories, which
 * rebuilds mGroupItems, the list the tree adapter was built over. Typing switches between the tree
 * and a flat search list drawn from mFriendsLastMessages. Both click paths store the friend's
 * cubeId in a field and then call isCalling, which checks for an ongoing call and for the record
 * permission before opening the call screen and closing this one.
 */
package com.garsavan.spap.ui.main.call;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.ui.call.P2PCallActivity;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.indexbar.helper.IndexBarDataHelperImpl;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.ui.main.item.GroupChildItemCall;
import com.garsavan.spap.ui.main.item.GroupItemCall;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.SimpleTextWatcher;
import com.garsavan.spap.widget.treerecyclerviewadapter.TreeRecyclerViewAdapter;
import com.garsavan.spap.widget.treerecyclerviewadapter.listener.ItemClickListener;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人通话
 */
public class ContactsCallActivity extends BaseActivity<ContactsCallPresenter> implements ContactsCallContract.View {

    /**
     * 一级列表（分类）
     */
    private TreeRecyclerViewAdapter<GroupItemCall> mAdapter;
    /**
     * mRv shows search results and mCategoryRv shows the category tree; filterData and the search
     * click handler keep one of them visible and hide the other.
     */
    private RecyclerView mRv;
    private RecyclerView mCategoryRv;
    private EditText mEditText;

    //搜索结果列表
    private SearchAdapter mSearchAdapter;


    /**
     * mCategoryList is cleared and refilled in place, while mFriendsLastMessages is replaced by
     * whatever list the presenter delivers; both start as empty lists, so fillCategories never
     * sees null before the results arrive.
     */
    private List<ContactCategoryViewModel> mCategoryList = new ArrayList<>();
    private List<FriendLastViewModel> mFriendsLastMessages = new ArrayList<>();
    /**
     * This is the list object the tree adapter is constructed with, so fillCategories changes it
     * in place and then only calls notifyDataChange.
     */
    private List<GroupItemCall> mGroupItems = new ArrayList<>();

    /**
     * Compared with each friend's uid in getUsersOfCategory; a friend with the same uid gets
     * selected set to 1.
     */
    private long mUid;
    private ImageView mBackIv;
    /**
     * Set by a click handler just before isCalling runs, and read again later inside the
     * permission callback when the call screen is started.
     */
    private String cubeId;

    @Override
    protected ContactsCallPresenter createPresenter() {
        return new ContactsCallPresenter(this, this);
    }

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContactsCallActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mEditText = (EditText) findViewById(R.id.search_tv);

        mCategoryRv = (RecyclerView) findViewById(R.id.category_members_rv);
        mRv = (RecyclerView) findViewById(R.id.members_rv);

        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL,
                false);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this,
                RecyclerView.VERTICAL,
                false);
        mCategoryRv.setLayoutManager(linearLayoutManager1);
        mCategoryRv.setItemAnimator(new DefaultItemAnimator());

        // Built over mGroupItems, which is still empty here and is filled later by fillCategories.
        mAdapter = new TreeRecyclerViewAdapter<>(this, mGroupItems);

        mCategoryRv.setAdapter(mAdapter);

        //搜索结果适配器
        mSearchAdapter = new SearchAdapter(null);
        // The search adapter starts with no data; filterData hands it each new result list through
        // refreshDataList.
        mRv.setAdapter(mSearchAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The two queries run independently and can finish in either order; both callbacks call
        // fillCategories, so the tree is rebuilt from whatever pair of lists is present at that
        // moment.
        mPresenter.getCategoryList();
        mPresenter.getFriendList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(view -> {
            finish();
        });
        /**
         * 一级列表的item点击事件
         */
        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onParentClick(TreeParentItem parentItem) {

            }

            @Override
            public void onChildClick(TreeItem childItem) {
                // Tree children are GroupChildItemCall items that wrap a friend; a child without a
                // friend shows a failure toast instead of starting a call.
                FriendLastViewModel data = ((GroupChildItemCall) childItem).getData();
                if (data != null) {
                    cubeId = data.cubeId;
                    isCalling();
                } else {
                    ToastUtil.showToast(ContactsCallActivity.this, "通话失败，请稍后再试！");
                }
            }
        });

        mSearchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                FriendLastViewModel childItem = mSearchAdapter.getData(position);
                // The flat list is hidden and the tree shown again before the call starts, so the
                // screen is back in tree mode if the call does not go ahead; the search text
                // itself is left as typed.
                mRv.setVisibility(View.GONE);
                mCategoryRv.setVisibility(View.VISIBLE);
                mAdapter.notifyDataChange();
                if (childItem != null) {
                    cubeId = childItem.cubeId;
                    isCalling();
                } else {
                    ToastUtil.showToast(ContactsCallActivity.this, "通话失败，请稍后再试！");
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Trimming makes whitespace-only input count as empty, e.g. "  " becomes "" and
                // brings the tree back.
                String text = s.toString().trim();
                filterData(text);
            }
        });

    }

    /**
     * 申请录音权限后发起音频通话
     */
    private void isCalling() {
        // 判断是否正在通话
        if (CubeUI.getInstance().isCalling()) {
            // While another call is in progress no new call is started; only a toast is shown.
            ToastUtil.showToast(ContactsCallActivity.this, getString(R.string.calling_please_try_again_later));
        } else {
            //申请录音权限
            RxPermissionUtil.requestRecordPermission(ContactsCallActivity.this)
                    .subscribe(new OnNextSubscriber<Boolean>() {
                        //权限申请结果
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // If the permission is granted, the call screen opens as an outgoing
                            // audio call to cubeId and this activity finishes; if it is refused,
                            // only a toast asking for the permission appears.
                            if (aBoolean) {
                                LogUtil.d("lzx------------>", "cubeId" + cubeId);
                                P2PCallActivity.start(ContactsCallActivity.this, cubeId, CallStatus.AUDIO_OUTGOING);
                                finish();
                            } else {
                                ToastUtil.showToast(ContactsCallActivity.this, getString(R.string.request_record_permission));
                            }
                        }
                    });
        }
    }


    /**
     * 搜索数据集合
     *
     * @param searchString 搜索字符
     */
    private void filterData(String searchString) {
        // The result list starts empty, so empty input passes an empty list to the search adapter
        // and clears any earlier results.
        List<FriendLastViewModel> contactAppViewModels = new ArrayList<>();
        if (TextUtils.isEmpty(searchString)) {
            // 清空搜索结果，显示分类列表
            mRv.setVisibility(View.GONE);
            mCategoryRv.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            mCategoryRv.setVisibility(View.GONE);
            // Each friend is passed to StringUtil.filterData together with the shared result list,
            // and whatever that list holds afterwards is shown.
            for (FriendLastViewModel model : mFriendsLastMessages) {
                StringUtil.filterData(searchString, model, contactAppViewModels);
            }
        }
        mSearchAdapter.refreshDataList(contactAppViewModels);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_contacts_call;
    }

    @Override
    public void getFriendListSucceed(List<FriendLastViewModel> friendsLastMessages) {
        // A null result becomes an empty list, so later loops need no null check; a non-null list
        // is used as delivered, not copied.
        if (friendsLastMessages == null) {
            mFriendsLastMessages = new ArrayList<>();
        } else {
            mFriendsLastMessages = friendsLastMessages;
        }
        fillCategories();
    }

    @Override
    public void getCategoryListSucceed(List<ContactCategoryViewModel> categories) {
        // The list is cleared first, so a repeated delivery replaces the categories instead of
        // adding duplicates; a null result leaves the list empty.
        mCategoryList.clear();
        if (categories != null) {
            mCategoryList.addAll(categories);
        }
        fillCategories();
    }

    private void fillCategories() {
        // With no categories there is nothing to build, and the tree keeps its earlier items. If
        // categories arrive before friends, the tree is built with empty groups and then rebuilt
        // when the friends arrive.
        if (mCategoryList == null || mCategoryList.isEmpty() || mFriendsLastMessages == null) {
            return;
        }
        // The tree is rebuilt from scratch on each call, with one GroupItemCall per category in
        // the order the categories were delivered.
        mGroupItems.clear();
        for (ContactCategoryViewModel category : mCategoryList) {
            // Fills category.contactList before the group item wraps the category.
            getUsersOfCategory(category);
            GroupItemCall groupItem = new GroupItemCall(category);
            mGroupItems.add(groupItem);
        }

        // A lone category is expanded straight away, e.g. one category holding five friends shows
        // all five without a tap.
        if (mCategoryList.size() == 1) {
            mAdapter.setExpandPosition(0);
        }
        mAdapter.notifyDataChange();
    }

    private void getUsersOfCategory(ContactCategoryViewModel category) {
        // The category's contact list is reset on each call, so repeated fillCategories runs do
        // not pile up duplicates; the category object itself is modified.
        if (category.contactList == null) {
            category.contactList = new ArrayList<>();
        } else {
            category.contactList.clear();
        }
        if (mFriendsLastMessages == null || mFriendsLastMessages.isEmpty()) {
            category.friendCount = 0;
        } else {
            for (FriendLastViewModel fm : mFriendsLastMessages) {
                // Friends are matched by cgId; a friend whose cgId matches no category appears in
                // no group but can still be found by search.
                if (fm.cgId.equals(category.cgId)) {
                    // Friends with uid 10001 are left out of the group and out of its count.
                    if (fm.uid == 10001L) {
                        continue;
                    }
                    if (fm.uid == mUid) {
                        fm.selected = 1;
                    }
                    category.contactList.add(fm);
                }
            }
            // The count is taken after the skips, e.g. four matching friends with one of uid 10001
            // give a friendCount of 3.
            category.friendCount = category.contactList.size();
            // The group's list is then sorted by IndexBarDataHelperImpl; the call's result is not
            // used, so the list itself is what gets sorted.
            IndexBarDataHelperImpl indexBarDataHelper = new IndexBarDataHelperImpl();
            indexBarDataHelper.sortSourceData(category.contactList);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When a finger goes down, the keyboard is closed if KeyBoardUtil.isShouldHideInput says
        // so for the focused view and this event; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideInput(v, ev)) {
                KeyBoardUtil.closeKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        }

        // All other events go straight to the window and fall back to onTouchEvent when nothing in
        // the window consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void showTips(String msg) {
        // Presenter load errors reach the user here as a toast.
        ToastUtil.showToast(mContext, msg);
    }


    /**
     * 搜索适配器
     */
    private class SearchAdapter extends BaseRecyclerViewAdapter<FriendLastViewModel, BaseRecyclerViewHolder> {

        public SearchAdapter(List<FriendLastViewModel> dataList) {
            // Each row uses the item_import_contact_app layout.
            super(R.layout.item_import_contact_app, dataList);
        }

        @Override
        protected void convert(BaseRecyclerViewHolder baseRecyclerViewHolder, FriendLastViewModel friendLastViewModel, int position) {
            ImageView iv = (ImageView) baseRecyclerViewHolder.getView(R.id.contact_head_iv);
            TextView remarkTv = (TextView) baseRecyclerViewHolder.getView(R.id.remark_tv);
            TextView addTv = (TextView) baseRecyclerViewHolder.getView(R.id.add_tv);
            TextView nickNameTv = (TextView) baseRecyclerViewHolder.getView(R.id.nick_name_tv);
            View convertView = baseRecyclerViewHolder.getConvertView();
            // With no remark, the nickname goes into the remark view and the nickname view is
            // hidden; with a remark, the remark and the nickname are both shown.
            if (TextUtils.isEmpty(friendLastViewModel.remark)) {
                remarkTv.setText(friendLastViewModel.nickname);
                nickNameTv.setVisibility(View.GONE);
            } else {
                nickNameTv.setVisibility(View.VISIBLE);
                nickNameTv.setText(friendLastViewModel.nickname);
                remarkTv.setText(friendLastViewModel.remark);
            }
            // The avatar is loaded as a circle, with ic_user_face_default passed as the default
            // image.
            GlideUtil.loadCircleImage(friendLastViewModel.face, ContactsCallActivity.this, iv, R.drawable.ic_user_face_default);
        }
    }
}
