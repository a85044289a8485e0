/*
 * Shows the user's contacts as a tree grouped by category, plus a flat list of search results, and
 * lets the user pick contacts up to a limit of 10. Contacts and categories are loaded by two
 * separate Rx queries. Each query's result calls fillCategories, which builds the tree only once
 * both lists are present, so the order in which they arrive does not matter. Selection is held
 * twice: as cubeIds in mSelectCubeList, and as isClicked flags on the models in
 * mCubeForwardViewModels. Each toggle is reported to the parent activity, whose count comes back
 * through onSelectedCount and gates new picks. Events received through mRxManager set or clear a
 * selection and redraw whichever list is visible.
 */
package com.garsavan.cubeware.common.selectcontacts.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.selectcontacts.BaseSelectContactsFragment;
import com.garsavan.cubeware.common.selectcontacts.GroupChildItem;
import com.garsavan.cubeware.common.selectcontacts.SelectContactsActivity;
import com.garsavan.cubeware.common.selectcontacts.onSelectListener;
import com.garsavan.cubeware.data.model.CubeCategoryViewModel;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.SystemMessageManage;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.utils.SearchHelper;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.indexbar.helper.IndexBarDataHelperImpl;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.TreeRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.listener.ItemClickListener;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.TreeParentItem;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements onSelectListener so the tree adapter can report child selections back through
 * onSelected.
 */
public class FriendFragment extends BaseSelectContactsFragment implements onSelectListener {

    private RecyclerView mCategoryRv;
    private RecyclerView mRv;
    private RelativeLayout mEmpty;
    private SearchAdapter mSearchAdapter;
    private String mName;
    /**
     * Read from the arguments in initView; the values 1 and 4 make queryContactList drop the
     * SPAP_ASSISTANT contact.
     */
    private int type;
    private SelectContactsActivity activity;
    private List<CubeCategoryViewModel> mCategoryList = new ArrayList<>();
    private List<GroupItem> mGroupItems = new ArrayList<>();
    /**
     * Selection count pushed in by the parent through onSelectedCount; a new pick is allowed only
     * while this is below 10.
     */
    private int mSelectedCount;
    /**
     * cubeIds selected in this fragment; the search rows draw their checkbox from this list, while
     * the tree relies on the models' isClicked flags.
     */
    private List<String> mSelectCubeList = new ArrayList<>();
    /**
     * Result of the last search, redrawn by the event handlers while a search key is set.
     */
    private List<CubeForwardViewModel> mSerachModels;
    private TreeRecyclerViewAdapter mAdapter;

    /**
     * The type is passed through the arguments Bundle under "type" and read back in initView.
     */
    public static FriendFragment newInstance(int type) {
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void onEvent() {
        super.onEvent();
        // Marks a cubeId as selected: it is added to the list only if absent, so a repeated event
        // creates no duplicate, and the first model with that cubeId is flagged. The tree is
        // redrawn when mName is empty, otherwise the search list.
        mRxManager.on("event_refresh_select_status_click", new Action1<Object>() {
            @Override
            public void call(Object o) {
                //这里收到通知后所作的ui操作
                if (o instanceof String) {
                    if (!mSelectCubeList.contains(o)) {
                        mSelectCubeList.add((String) o);
                    }
                    for (CubeForwardViewModel cubeForwardViewModel : mCubeForwardViewModels) {
                        if (cubeForwardViewModel.cubeId.equals(o)) {
                            cubeForwardViewModel.isClicked = true;
                            break;
                        }
                    }

                    if (TextUtils.isEmpty(mName)) {
                        mAdapter.notifyDataChange();
                    } else {
                        mSearchAdapter.refreshDataList(mSerachModels);
                    }
                }
            }
        });
        // The reverse of the handler above: it removes the cubeId and clears the flag on the first
        // model with that cubeId, then redraws the visible list.
        mRxManager.on("event_refresh_select_status_unclick", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof String) {
                    mSelectCubeList.remove(o);
                    for (CubeForwardViewModel model : mCubeForwardViewModels) {
                        if (model.cubeId.equals(o)) {
                            model.isClicked = false;
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(mName)) {
                        mAdapter.notifyDataChange();
                    } else {
                        mSearchAdapter.refreshDataList(mSerachModels);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        mCategoryRv = (RecyclerView) mRootView.findViewById(R.id.category_members_rv);
        mRv = (RecyclerView) mRootView.findViewById(R.id.members_rv);
        mEmpty = (RelativeLayout) mRootView.findViewById(R.id.empty_rl);

        mCategoryRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mCategoryRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new TreeRecyclerViewAdapter(getActivity(), mGroupItems);
        mCategoryRv.setAdapter(mAdapter);

        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRv.setItemAnimator(new DefaultItemAnimator());
        // Starts with no data; searchMember supplies rows once a key is entered.
        mSearchAdapter = new SearchAdapter(null);
        mRv.setAdapter(mSearchAdapter);

        // type must be set before the mapping in queryContactList runs, because that mapping reads
        // it to decide whether to drop the assistant.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initListener() {
        mAdapter.setOnSelectListener(this);

        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onParentClick(TreeParentItem parent) {

            }

            @Override
            public void onChildClick(TreeItem item) {
                // Forbidden contacts ignore clicks. An already selected child always toggles off,
                // but a new pick needs mSelectedCount below 10. For example, with 10 contacts
                // selected, clicking an unselected child only shows the limit toast.
                CubeForwardViewModel childItem = ((GroupChildItem) item).getData();
                if (childItem.isForbidden) {
                    return;
                } else {
                    if (childItem.isClicked) {
                        setSelectData(childItem.cubeId, childItem);
                    } else {
                        if (mSelectedCount < 10) {
                            setSelectData(childItem.cubeId, childItem);
                        } else {
                            ToastUtil.showToast(getActivity(), getString(R.string.selected_limit));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Both queries are started together; fillCategories waits for whichever result arrives
        // second.
        queryContactList();
        queryCategoryList();
    }

    //查询联系人并转换为CubeForwardViewModel
    private void queryContactList() {
        Subscription subscription = CubeUserRepository.getInstance().queryContacts()
                .map(new Func1<List<CubeUser>, List<CubeForwardViewModel>>() {
                    @Override
                    public List<CubeForwardViewModel> call(List<CubeUser> cubeUsers) {
                        List<CubeForwardViewModel> cubeForwardViewModels = new ArrayList<>();
                        if (cubeUsers != null && !cubeUsers.isEmpty()) {
                            for (int i = 0; i < cubeUsers.size(); i++) {
                                CubeForwardViewModel model = new CubeForwardViewModel();
                                CubeUser cubeUser = cubeUsers.get(i);

                                //类型为1或4时过滤掉司派助手
                                if (TextUtils.equals(cubeUser.getCubeId(), SystemMessageManage.SystemSession.SPAP_ASSISTANT.getSessionId())) {
                                    if (type == 1 || type == 4) {
                                        continue;
                                    }

                                    model.spapId = cubeUser.getSpapId();
                                    model.cubeId = cubeUser.getCubeId();
                                    model.face = cubeUser.getUserFace();
                                    model.cgId = cubeUser.getCategoryId();
                                    model.name = cubeUser.getUserName();
                                    model.remark = cubeUser.getUserRemarkName();
                                    model.sessionType = CubeSessionType.P2P;

                                    cubeForwardViewModels.add(model);
                                } else {
                                    model.spapId = cubeUser.getSpapId();
                                    model.cubeId = cubeUser.getCubeId();
                                    model.face = cubeUser.getUserFace();
                                    model.cgId = cubeUser.getCategoryId();
                                    model.name = cubeUser.getUserName();
                                    model.remark = cubeUser.getUserRemarkName();
                                    model.sessionType = CubeSessionType.P2P;
                                    // A forbidden contact is drawn with a forbidden checkbox and
                                    // cannot be selected, in both the tree and the search list.
                                    model.isForbidden = CubeUI.getInstance().getCubeDataProvider().queryIsFrobidden(cubeUser.getCubeId());

                                    cubeForwardViewModels.add(model);
                                }
                            }
                        }
                        return cubeForwardViewModels;
                    }
                })
                .compose(RxSchedulers.<List<CubeForwardViewModel>>io_main())
                .subscribe(new CubeSubscriber<List<CubeForwardViewModel>>() {
                    @Override
                    protected void _onNext(List<CubeForwardViewModel> cubeForwardViewModels) {
                        // The loaded list replaces the shared field that setSelectData, the event
                        // handlers and searchMember all read.
                        mCubeForwardViewModels = cubeForwardViewModels;
                        if (cubeForwardViewModels == null || cubeForwardViewModels.isEmpty()) {
                            mEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mEmpty.setVisibility(View.GONE);
                            // Runs a search that was entered before the data arrived again, this
                            // time against the loaded contacts.
                            if (!TextUtils.isEmpty(mName)) {
                                searchMember(mName);
                            }
                        }
                        // Called even when there are no contacts, so the categories still appear,
                        // each with a count of zero.
                        fillCategories();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.e(message);
                    }
                });
        mRxManager.add(subscription);
    }

    private void queryCategoryList() {
        //获取好友分类信息
        Subscription subscription = CubeUserRepository.getInstance().queryCategoryList()
                .compose(RxSchedulers.<List<CubeCategoryViewModel>>io_main())
                .subscribe(new CubeSubscriber<List<CubeCategoryViewModel>>() {
                    @Override
                    protected void _onNext(List<CubeCategoryViewModel> cubeCategoryViewModels) {
                        // Clearing before addAll makes a repeated emission replace the list rather
                        // than extend it. A null result leaves the list empty, and fillCategories
                        // then returns early.
                        mCategoryList.clear();
                        if (cubeCategoryViewModels != null) {
                            mCategoryList.addAll(cubeCategoryViewModels);
                        }
                        fillCategories();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.e(message);
                    }
                });
        mRxManager.add(subscription);
    }

    /**
     * 填充分类中的用户信息
     * 为了进行分类标签和用户联系人信息的绑定
     */
    private void fillCategories() {
        // Returns until categories exist, and the next check waits for contacts, so only the later
        // of the two callbacks builds the tree.
        if (mCategoryList == null || mCategoryList.isEmpty()) return;
        if (mCubeForwardViewModels != null) {
            // The group items are rebuilt from scratch on every call so that repeated loads do not
            // duplicate groups.
            mGroupItems.clear();
            for (CubeCategoryViewModel cubeCategoryViewModel : mCategoryList) {
                // Fills contactList before the GroupItem is created, because
                // GroupItem.initChildsList builds its children from contactList.
                getUsersOfCategory(cubeCategoryViewModel);
                GroupItem groupItem = new GroupItem(cubeCategoryViewModel);
                mGroupItems.add(groupItem);
            }
            //只有一个分类时默认展开
            if (mCategoryList.size() == 1) {
                // A lone category is expanded at position 0 so that its contacts are visible right
                // away.
                mAdapter.setExpandPosition(0);
            }

            mAdapter.notifyDataChange();
        }
    }

    //对每个分类的数据源进行用户联系人的填充
    private void getUsersOfCategory(CubeCategoryViewModel cubeCategoryViewModel) {
        // Reuses or creates the list, clearing it first so that a repeated fillCategories does not
        // append the same contacts again.
        if (cubeCategoryViewModel.contactList == null) {
            cubeCategoryViewModel.contactList = new ArrayList<>();
        } else {
            cubeCategoryViewModel.contactList.clear();
        }
        if (mCubeForwardViewModels == null || mCubeForwardViewModels.isEmpty()) {
            cubeCategoryViewModel.friendCount = 0;
            return;
        }
        //遍历所有联系人
        for (CubeForwardViewModel model : mCubeForwardViewModels) {
            //找到属于该分类的联系人，排除司派服务号
            if (model.cgId.equals(cubeCategoryViewModel.cgId) && !model.name.equals("司派服务号")) {
                cubeCategoryViewModel.contactList.add(model);
            }
        }
        // friendCount is taken after the filter and before the reorder below.
        cubeCategoryViewModel.friendCount = cubeCategoryViewModel.contactList.size();

        //排序好友数据
        IndexBarDataHelperImpl indexBarDataHelper = new IndexBarDataHelperImpl();
        // IndexBarDataHelperImpl sorts the category's contacts in place before the assistant is
        // moved.
        indexBarDataHelper.sortSourceData(cubeCategoryViewModel.contactList);

        //将司派助手放在第一个位置
        List<CubeForwardViewModel> cubeForwardViewModelList = new ArrayList<>();
        // A placeholder with no name. It is kept only if the loop replaces it with the matching
        // entry, which the isEmpty check on its name detects. For example, sorted [A, assistant,
        // B] becomes [assistant, A, B].
        CubeForwardViewModel speakPayViewModel = new CubeForwardViewModel();
        for (CubeForwardViewModel cubeForwardViewModel : cubeCategoryViewModel.contactList) {
            if (cubeForwardViewModel.name.equals("司派助手")) {
                speakPayViewModel = cubeForwardViewModel;
            } else {
                cubeForwardViewModelList.add(cubeForwardViewModel);
            }
        }
        cubeCategoryViewModel.contactList.clear();
        if (!TextUtils.isEmpty(speakPayViewModel.name)) {
            cubeCategoryViewModel.contactList.add(speakPayViewModel);
        }
        cubeCategoryViewModel.contactList.addAll(cubeForwardViewModelList);
    }

    //子元素被点击 改变数据源中这个元素的值
    @Override
    public void onSelected(String cubeId, CubeForwardViewModel viewModel) {
        setSelectData(cubeId, viewModel);
    }

    private void setSelectData(String cubeId, CubeForwardViewModel viewModel) {
        // Toggles membership in the list: for example, ["x"] becomes [] for cubeId "x", and ["x",
        // "y"] for cubeId "y".
        if (mSelectCubeList.contains(cubeId)) {
            mSelectCubeList.remove(cubeId);
        } else {
            mSelectCubeList.add(cubeId);
        }
        // Flips the flag on the first model with this cubeId. The flag and the list are flipped
        // separately, so they stay in step only if they start in step.
        for (CubeForwardViewModel model : mCubeForwardViewModels) {
            if (model.cubeId.equals(cubeId)) {
                model.isClicked = !model.isClicked;
                break;
            }
        }
        // The parent receives every toggle, with the same cubeId and model.
        mActivity.setSelectedCubeMap(cubeId, viewModel);//汇报给父Activity数据变化了
    }

    //删除已选中的选中状态
    @Override
    public void removeSelectedMember(Object o) {
        // Unlike the toggle, this always deselects, and it redraws only the tree, not the search
        // list.
        if (o instanceof String) {
            mSelectCubeList.remove(o);
            for (CubeForwardViewModel model : mCubeForwardViewModels) {
                if (model.cubeId.equals(o)) {
                    model.isClicked = false;
                    break;
                }
            }

            mAdapter.notifyDataChange();
        }
    }

    @Override
    public void searchMember(String s) {
        // Keeps the key so that later loads and events know whether the tree or the search list is
        // showing.
        mName = s;
        mSearchAdapter.setKey(mName);
        if (TextUtils.isEmpty(mName)) {
            mRv.setVisibility(View.GONE);
            mCategoryRv.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            mCategoryRv.setVisibility(View.GONE);
            // Filtering over all loaded contacts is done by the activity's filterData; the result
            // is cached for redraws triggered by events.
            mSerachModels = ((SelectContactsActivity) getActivity()).filterData(mName, mCubeForwardViewModels);
            if (EmptyUtil.isNotEmpty(mSerachModels)) {
                mEmpty.setVisibility(View.GONE);
            } else {
                mEmpty.setVisibility(View.VISIBLE);
            }
            mSearchAdapter.refreshDataList(mSerachModels);
        }

    }

    @Override
    public void onSelectedCount(int selected) {
        // The count is also given to the tree adapter, which receives it through
        // setmSelectedCount.
        this.mSelectedCount = selected;
        mAdapter.setmSelectedCount(selected);
    }

    /**
     * mUserIv is not used. setSelectData(String, ...) flips the model's isClicked, toggles the
     * local list and notifies the parent.
     */
    private void setSelectData(CubeForwardViewModel mCubeForwardViewModel, ImageView mUserIv) {
        // Same limit rule as onChildClick, minus the forbidden check, since convert sets this
        // listener only on rows that are not forbidden.
        if (mCubeForwardViewModel.isClicked) {
            //更新选中状态
            setSelectData(mCubeForwardViewModel.cubeId, mCubeForwardViewModel);
        } else {
            if (mSelectedCount < 10) {
                //更新选中状态
                setSelectData(mCubeForwardViewModel.cubeId, mCubeForwardViewModel);
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.selected_limit));
            }
        }
    }

    /**
     * Adapter for the flat search results, bound to item_import_contact, highlighting the search
     * key in each row.
     */
    private class SearchAdapter extends BaseRecyclerViewAdapter<CubeForwardViewModel, BaseRecyclerViewHolder> {
        private String key;

        public SearchAdapter(List<CubeForwardViewModel> dataList) {
            super(R.layout.item_import_contact, dataList);
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, CubeForwardViewModel item, int position) {
            ImageView mContactHeadIv = (ImageView) holder.getView(R.id.contact_head_iv);
            ImageView mUserIv = (ImageView) holder.getView(R.id.user_iv);
            TextView mRemarkTv = (TextView) holder.getView(R.id.remark_tv);
            TextView mNickNameTv = (TextView) holder.getView(R.id.nick_name_tv);
            TextView mAddTv = (TextView) holder.getView(R.id.add_tv);
            TextView mForbiddenTv = (TextView) holder.getView(R.id.forbidden_tv);
            View view = holder.getConvertView();

            // With no key the remark is shown, falling back to the name. With a key,
            // SearchHelper.getRule1Result chooses text from remark, name and spapId, and
            // StringUtil highlights the key in the tips_text colour.
            if (TextUtils.isEmpty(key)) {
                mRemarkTv.setText(TextUtils.isEmpty(item.remark) ? item.name : item.remark);
                mNickNameTv.setVisibility(View.GONE);
            } else {
                String searchNickName = new SearchHelper().getRule1Result(key, item.remark, item.name, item.spapId);
                mRemarkTv.setText(StringUtil.searchContentSpanColor(mContext, searchNickName, key, R.color.tips_text));
                mNickNameTv.setVisibility(View.GONE);
            }
            if (item.isForbidden) {
                mUserIv.setImageResource(R.drawable.ic_checkbox_bg_forbidden);
                mForbiddenTv.setVisibility(View.VISIBLE);
            } else {
                // The checkbox state comes from mSelectCubeList rather than the model's isClicked
                // flag.
                mUserIv.setImageResource(mSelectCubeList.contains(item.cubeId)
                        ? R.drawable.ic_checkbox_bg_selected
                        : R.drawable.ic_checkbox_bg_disabled);
                mForbiddenTv.setVisibility(View.GONE);
                // setSelectData toggles mSelectCubeList, and the icon is drawn from the list's
                // state after that toggle.
                view.setOnClickListener((v) -> {
                    setSelectData(item, mUserIv);
                    mUserIv.setImageResource(mSelectCubeList.contains(item.cubeId)
                            ? R.drawable.ic_checkbox_bg_selected
                            : R.drawable.ic_checkbox_bg_disabled);
                });
            }

            // The checkbox view is enabled only while mSelectedCount is below 10.
            mUserIv.setEnabled(mSelectedCount < 10);
            // Loads the face into a circular image, using default_head_user as the placeholder.
            GlideUtil.loadCircleImage(item.face, getActivity(), mContactHeadIv, R.drawable.default_head_user);

        }
    }
}
