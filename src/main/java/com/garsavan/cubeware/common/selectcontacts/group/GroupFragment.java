/*
 * Shows the user's groups in the contact picker as an expandable tree of three role categories,
 * and swaps to a flat filtered list while a search key is set. initData builds the empty
 * categories first, then queryGroupList loads groups from the repository, drops deleted ones,
 * sorts them and rebuilds the tree through setData and getGroupsOfCategory. Selection is kept in
 * two places that must stay in step: the cubeId list mSelectCubeList and each model's isClicked
 * flag. setSelectData toggles both and reports the change to the host activity. RxManager events
 * and removeSelectedMember mirror selections made elsewhere, and onSelectedCount supplies the
 * running count that caps new selections at ten.
 */
package com.garsavan.cubeware.common.selectcontacts.group;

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
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.selectcontacts.BaseSelectContactsFragment;
import com.garsavan.cubeware.common.selectcontacts.GroupChildItem;
import com.garsavan.cubeware.common.selectcontacts.SelectContactsActivity;
import com.garsavan.cubeware.common.selectcontacts.onSelectListener;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.GroupItemViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeGroupRepository;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class GroupFragment extends BaseSelectContactsFragment implements onSelectListener {
    private RecyclerView mCategoryRv;
    /**
     * The three fixed role categories; each one's grouplList and groupCount are rebuilt on every
     * setData call.
     */
    private List<GroupItemViewModel> mCategoryList = new ArrayList<>();
    /**
     * Current search key; null or empty means the category tree is showing, otherwise the search
     * list is.
     */
    private String mName;
    private TreeRecyclerViewAdapter mAdapter;
    private RecyclerView mRv;
    private SearchAdapter mSearchAdapter;
    private RelativeLayout mEmpty;
    /**
     * Selected total pushed in through onSelectedCount; new selections are allowed only while it
     * is below 10.
     */
    private int mSelectedCount;
    private SelectContactsActivity activity;
    /**
     * Last filtered search result, reused by the event handlers to redraw the search list without
     * filtering again.
     */
    private List<CubeForwardViewModel> mSerachModels;
    public static GroupFragment newInstance() {
        Bundle args = new Bundle();
        GroupFragment fragment = new GroupFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Backing list handed to the tree adapter in initView; setData clears and refills this same
     * instance rather than replacing it, so the adapter keeps seeing current data.
     */
    private List<GroupItem> mGroupItems = new ArrayList<>();
    /**
     * cubeIds of the chosen groups; the search rows read their checkbox state from here.
     */
    private List<String> mSelectCubeList = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void onEvent() {
        super.onEvent();
        //刷新选中用户
        mRxManager.on("event_refresh_select_status_click", new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj instanceof String){
                    // The contains check keeps the id from being added twice.
                    if (!mSelectCubeList.contains(obj)) {
                        mSelectCubeList.add((String)obj);
                    }
                    // Stops at the first model with this cubeId, so only one entry is flagged.
                    for (CubeForwardViewModel member : mCubeForwardViewModels) {
                        if (member.cubeId.equals(obj)){
                            member.isClicked = true;
                            break;
                        }
                    }
                    // An empty key means the tree is on screen; otherwise the search list is
                    // redrawn from the last result.
                    if (TextUtils.isEmpty(mName)) {
                        mAdapter.notifyDataChange();
                    } else {
                        mSearchAdapter.refreshDataList(mSerachModels);
                    }
                }
            }
        });
        //刷新未选中的用户
        mRxManager.on("event_refresh_select_status_unclick", new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj instanceof String){
                    // obj is typed Object, so this calls List.remove(Object) and removes by value,
                    // not by index.
                    mSelectCubeList.remove(obj);
                    for (CubeForwardViewModel member : mCubeForwardViewModels) {
                        if (member.cubeId.equals(obj)){
                            member.isClicked = false;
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
        mCategoryRv = mRootView.findViewById(R.id.category_members_rv);
        mRv = mRootView.findViewById(R.id.members_rv);
        mEmpty = mRootView.findViewById(R.id.empty_rl);
        ImageView noTaskIv = mRootView.findViewById(R.id.no_task_iv);

        // Both RecyclerViews live in the same layout; searchMember keeps exactly one of them
        // visible.
        mCategoryRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mCategoryRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new TreeRecyclerViewAdapter(getActivity(), mGroupItems);
        mCategoryRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRv.setItemAnimator(new DefaultItemAnimator());
        // Starts with no data; rows appear only after searchMember hands over a filtered list.
        mSearchAdapter = new SearchAdapter(null);
        mRv.setAdapter(mSearchAdapter);

    }

    @Override
    protected void initListener() {
        mAdapter.setOnSelectListener(this);
        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onChildClick(TreeItem treeItem) {
                CubeForwardViewModel item = ((GroupChildItem) treeItem).getData();
                // Deselecting always goes through; selecting needs mSelectedCount below 10, e.g. a
                // count of 9 allows it and a count of 10 shows the limit toast.
                if (item.isClicked) {
                    setSelectData(item.cubeId, item);
                } else {
                    if (mSelectedCount < 10){
                        setSelectData(item.cubeId, item);
                    }else {
                        ToastUtil.showToast(getActivity(), getString(R.string.selected_limit));
                    }
                }

            }

            @Override
            public void onParentClick(TreeParentItem parentItem) {

            }
        });

    }

    @Override
    protected void initData() {
        // Categories are built first, so the tree shows three headers with a count of 0 before the
        // query returns.
        initCategory();
        queryGroupList(true);
    }

    private void initCategory() {
        // The role numbers here are matched against each group's role in getGroupsOfCategory; a
        // group whose role is not 2, 1 or 0 falls in no category.
        mCategoryList.add(new GroupItemViewModel(getActivity().getString(R.string.my_create), 2));
        mCategoryList.add(new GroupItemViewModel(getActivity().getString(R.string.my_manager), 1));
        mCategoryList.add(new GroupItemViewModel(getActivity().getString(R.string.my_join), 0));
        setData();
    }


    private void queryGroupList(boolean isFirstQueryDatabase) {
        Subscription subscription = CubeGroupRepository.getInstance().queryGroupList(isFirstQueryDatabase)
                .map(new Func1<List<CubeGroup>, List<CubeForwardViewModel>>() {
                    @Override
                    public List<CubeForwardViewModel> call(List<CubeGroup> cubeGroups) {
                        List<CubeForwardViewModel> viewModels = new ArrayList<>();
                        // A null or empty result maps to an empty list, which _onNext treats as
                        // having no groups.
                        if (cubeGroups == null || cubeGroups.isEmpty()) {
                            return viewModels;
                        }

                        for (int i = 0; i < cubeGroups.size(); i++) {
                            CubeGroup group = cubeGroups.get(i);
                            // Only groups whose getDelGroup() is 0 are kept.
                            if (group.getDelGroup() == 0) {
                                CubeForwardViewModel viewModel = new CubeForwardViewModel();
                                viewModel.groupNum = group.getGroupNum();
                                viewModel.cubeId = group.getCubeId();
                                viewModel.face = group.getGroupFace();
                                // A null or empty group name becomes "", so name is never null
                                // later.
                                viewModel.name = TextUtils.isEmpty(group.getGroupName()) ? "" : group.getGroupName();
                                viewModel.role = group.getRole();
                                viewModel.sessionType = CubeSessionType.Group;
                                viewModels.add(viewModel);
                            }
                        }
                        return viewModels;
                    }
                })
                .compose(RxSchedulers.<List<CubeForwardViewModel>>io_main())
                .subscribe(new CubeSubscriber<List<CubeForwardViewModel>>() {
                    @Override
                    protected void _onNext(List<CubeForwardViewModel> cubeForwardViewModels) {
                        // On an empty result the empty view is shown and the previous models and
                        // tree are left as they were.
                        if (cubeForwardViewModels != null && !cubeForwardViewModels.isEmpty()) {
                            mEmpty.setVisibility(View.GONE);
                            // Orders by ascending timestamp and breaks ties with getTarget();
                            // getGroupsOfCategory later re-sorts each category's own list.
                            Collections.sort(cubeForwardViewModels, new Comparator<CubeForwardViewModel>() {
                                @Override
                                public int compare(CubeForwardViewModel t1, CubeForwardViewModel t2) {
                                    int compare = (int) (t1.timestamp - t2.timestamp);
                                    if (compare == 0) {
                                        return t1.getTarget().compareTo(t2.getTarget());
                                    }
                                    return compare;
                                }
                            });
                            mCubeForwardViewModels = cubeForwardViewModels;
                            // When a search is active, the fresh data is filtered again so the
                            // search list matches the new models.
                            if (!TextUtils.isEmpty(mName)) {
                                searchMember(mName);
                            }
                            setData();

                        } else {
                            mEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.e(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mRxManager.add(subscription);
    }

    /**
     * Rebuilds every category node from mCubeForwardViewModels and then redraws the tree.
     */
    private void setData() {
        mGroupItems.clear();
        for (GroupItemViewModel item : mCategoryList) {
            // Runs before the GroupItem is created so the node is built from the refreshed
            // grouplList and groupCount.
            getGroupsOfCategory(item);
            GroupItem categoryItem = new GroupItem(item);
            mGroupItems.add(categoryItem);
        }

        mAdapter.notifyDataChange();
    }

    /**
     * Toggles selection for one id. For example, an id absent from mSelectCubeList is added and
     * its model's isClicked flips from false to true; a second call undoes both. Nothing is
     * redrawn here.
     */
    private void setSelectData(String cubeId, CubeForwardViewModel item) {
        if (mSelectCubeList.contains(cubeId)){
            mSelectCubeList.remove(cubeId);
        }else {
            mSelectCubeList.add(cubeId);
        }
        for (CubeForwardViewModel member : mCubeForwardViewModels) {
            if (member.cubeId.equals(cubeId)){
                member.isClicked = !member.isClicked;
                break;
            }
        }

        //设置选中的状态，并刷新
        mActivity.setSelectedCubeMap(cubeId, item);
    }

    @Override
    public void onSelected(String cubeId, CubeForwardViewModel item) {
        setSelectData(cubeId, item);
    }

    /**
     * Refills a category's grouplList in place with the models whose role equals the category's
     * role, sorts it with the index bar helper and stores its size. Before any data loads, the
     * list stays empty and groupCount is 0.
     */
    private void getGroupsOfCategory(GroupItemViewModel category) {
        if (category.grouplList == null) {
            category.grouplList = new ArrayList<>();
        } else {
            category.grouplList.clear();
        }

        if (mCubeForwardViewModels != null && !mCubeForwardViewModels.isEmpty()) {
            for (CubeForwardViewModel cubeUserViewModel : mCubeForwardViewModels) {
                if (cubeUserViewModel.role == category.role) {
                    category.grouplList.add(cubeUserViewModel);
                }
            }

            IndexBarDataHelperImpl indexBarDataHelper = new IndexBarDataHelperImpl();
            indexBarDataHelper.sortSourceData(category.grouplList);
        }
        category.groupCount = category.grouplList.isEmpty() ? 0 : category.grouplList.size();
    }

    @Override
    public void removeSelectedMember(Object jid) {
        if (jid instanceof String){
            mSelectCubeList.remove(jid);
            for (CubeForwardViewModel member : mCubeForwardViewModels) {
                if (member.cubeId.equals(jid)){
                    member.isClicked = false;
                    break;
                }
            }
            mAdapter.notifyDataChange();
        }
    }

    @Override
    public void searchMember(String name) {
        mName = name;
        mSearchAdapter.setKey(name);
        if (TextUtils.isEmpty(mName)) {
            mRv.setVisibility(View.GONE);
            mCategoryRv.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            mCategoryRv.setVisibility(View.GONE);
            mSerachModels = ((SelectContactsActivity) getActivity()).filterData(name, mCubeForwardViewModels);
            mEmpty.setVisibility(EmptyUtil.isNotEmpty(mSerachModels) ? View.GONE : View.VISIBLE);
            mSearchAdapter.refreshDataList(mSerachModels);
        }
    }

    @Override
    public void onSelectedCount(int mSelectedCount) {
        this.mSelectedCount = mSelectedCount;
        mAdapter.setmSelectedCount(mSelectedCount);

    }

    /**
     * Flat list of search hits; each row shows the group face, the name with the key highlighted,
     * and a checkbox.
     */
    private class SearchAdapter extends BaseRecyclerViewAdapter<CubeForwardViewModel, BaseRecyclerViewHolder> {
        private String key;

        public SearchAdapter(List<CubeForwardViewModel> data) {
            super(R.layout.item_import_contact, data);
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        protected void convert(BaseRecyclerViewHolder helper, CubeForwardViewModel item, int position) {
            ImageView iconImg = helper.getView(R.id.contact_head_iv);
            TextView remarkTv = helper.getView(R.id.remark_tv);
            TextView nickNameTv = helper.getView(R.id.nick_name_tv);
            ImageView userChecks = helper.getView(R.id.user_iv);
            nickNameTv.setVisibility(View.GONE);
            TextView addTv = helper.getView(R.id.add_tv);

            View view = helper.getConvertView();

            // The checkbox reflects mSelectCubeList, not item.isClicked.
            userChecks.setImageResource(mSelectCubeList.contains(item.cubeId)?R.drawable.ic_checkbox_bg_selected : R.drawable.ic_checkbox_bg_disabled);
            if (TextUtils.isEmpty(key)) {
                remarkTv.setText(item.name);
            } else {
                SearchHelper helper1 = new SearchHelper();
                // getRule1Result receives the key, an empty string, the name and groupNum; its
                // result is then colored where the key appears.
                String rule1 = helper1.getRule1Result(key, "", item.name, item.groupNum);
                remarkTv.setText(StringUtil.searchContentSpanColor(mContext, rule1, key, R.color.tips_text));
            }
            // The checkbox is disabled at 10 selections, but the row click below still runs, so
            // deselecting stays possible.
            userChecks.setEnabled(mSelectedCount < 10);
            view.setOnClickListener(v -> {
                // This calls the two-argument overload, which toggles mSelectCubeList and
                // item.isClicked and informs the activity.
                setSelectData(item, userChecks);
                // The icon is set again right away because the row is not re-bound after the
                // toggle.
                userChecks.setImageResource(mSelectCubeList.contains(item.cubeId)?R.drawable.ic_checkbox_bg_selected : R.drawable.ic_checkbox_bg_disabled);
            });
            GlideUtil.loadCircleImage(item.face, GroupFragment.this.getActivity(), iconImg, R.drawable.default_head_user);
        }
    }

    /**
     * Overload used by search rows. It calls setSelectData(cubeId, item), which flips the matching
     * entry in mCubeForwardViewModels. Deselecting is always allowed. Selecting is refused with a
     * toast once ten are chosen.
     */
    private void setSelectData(CubeForwardViewModel item, ImageView checkBox){
        if (item.isClicked) {
            setSelectData(item.cubeId, item);
        } else {
            if (mSelectedCount < 10){
                setSelectData(item.cubeId, item);
            }else {
                ToastUtil.showToast(getActivity(), getString(R.string.selected_limit));
            }
        }
    }
}
