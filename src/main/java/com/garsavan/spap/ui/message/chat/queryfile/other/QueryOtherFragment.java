/*
 * Shows the non-document file messages of one chat as a list grouped under month headers, with
 * pull-to-refresh and a multi-select bottom menu for forwarding, downloading and deleting. Loading
 * goes through onRefresh, which calls the presenter. The presenter answers with querySuccess or
 * queryError, which fill the adapter and switch between the list and the empty view. Each check
 * change in the adapter calls changeBottomMenu, which shows the menu only while something is
 * checked. The delete button opens a confirm dialog before the presenter deletes, and
 * deleteSuccess leaves select mode and reloads.
 */
package com.garsavan.spap.ui.message.chat.queryfile.other;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;
import com.garsavan.spap.ui.message.chat.queryfile.adapter.QueryFileAdapter;
import com.garsavan.spap.ui.message.chat.queryfile.query.QueryMessageFileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 其它
 */
public class QueryOtherFragment extends BaseFragment<QueryOtherPresenter> implements QueryOtherContract.View, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mRefreshDSrl;
    private RecyclerView mRecyclerView;
    private LinearLayout mMenu, mNotFilesLl;
    private TextView mShareIv, mDownloadIv, mDeleteIv;
    private QueryFileAdapter mAdapter;
    private QueryMessageFileActivity activity;
    private boolean mIsMultiSelect;//是否多选
    private String mChatId;
    private int mSessionType;

    /**
     * Stores the chat id and session type under the keys that initView reads back. The fragment
     * must be created here, because initView calls getArguments without a null check.
     */
    public static QueryOtherFragment newInstance(String id, int type) {
        QueryOtherFragment fragment = new QueryOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatId", id);
        bundle.putInt("sessionType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        mChatId = getArguments().getString("chatId");
        mSessionType = getArguments().getInt("sessionType");
        // The host must be a QueryMessageFileActivity or this cast throws; deleteSuccess later
        // calls back into it.
        activity = (QueryMessageFileActivity) getActivity();
        // Built with no data, so the first querySuccess or queryError supplies the section list;
        // one layout is used for month headers and one for files.
        mAdapter = new QueryFileAdapter(R.layout.item_chat_file_time, R.layout.item_chat_file, null);

        mMenu = mRootView.findViewById(R.id.group_file_ll);
        mShareIv = mRootView.findViewById(R.id.group_file_forward_tv);
        mDownloadIv = mRootView.findViewById(R.id.group_file_download_tv);
        mDeleteIv = mRootView.findViewById(R.id.group_file_delete_tv);
        mNotFilesLl = mRootView.findViewById(R.id.not_files_ll);

        mRefreshDSrl = mRootView.findViewById(R.id.refresh_srl);
        mRefreshDSrl.setColorSchemeResources(R.color.primary);
        // Moves the spinner's end position 60 dp down, converted to pixels for this screen; at
        // density 3 that is 180 px.
        mRefreshDSrl.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));

        mRecyclerView = mRootView.findViewById(R.id.director_file_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //选择监听
        mAdapter.setOnCheckedChangeListener(new QueryFileAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(CheckBox checkBox) {
                // Any toggle re-checks the bottom menu against the adapter's whole checked set,
                // not against this one box.
                changeBottomMenu();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshDSrl.setOnRefreshListener(this);
        // The three menu buttons share onClick, which tells them apart by view id.
        mDeleteIv.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        mDownloadIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load goes through onRefresh, so the spinner shows until the presenter answers.
        onRefresh();
    }

    @Override
    protected QueryOtherPresenter createPresenter() {
        return new QueryOtherPresenter(getContext(), this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.group_file_delete_tv) {
            // Deletion does not happen at once; it waits for confirmation in the dialog built by
            // setMenu.
            setMenu();
        }
        if (v.getId() == R.id.group_file_forward_tv) {
            //转发选中的文件
            ForwardActivity.start(getActivity(), (ArrayList) mAdapter.getCheckedSn());
            // Slides the forward screen in from the bottom while this screen stays in place.
            getActivity().overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
        }
        if (v.getId() == R.id.group_file_download_tv) {
            //下载多个
            mAdapter.startDownload();
        }
    }

    @Override
    public void querySuccess(List<QueryFileSectionViewModel> list) {
        // A null or empty list hides the list and shows the empty view instead; the spinner is
        // stopped in either case.
        mAdapter.refreshDataList(list);
        mRefreshDSrl.setRefreshing(false);
        if (list == null || list.isEmpty()) {
            mRefreshDSrl.setVisibility(View.GONE);
            mNotFilesLl.setVisibility(View.VISIBLE);
        } else {
            mNotFilesLl.setVisibility(View.GONE);
            mRefreshDSrl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryError(List<QueryFileSectionViewModel> list) {
        // Handled the same way as querySuccess. The presenter passes null here both on an error
        // and on an empty result, so both end on the empty view.
        mAdapter.refreshDataList(list);
        mRefreshDSrl.setRefreshing(false);
        if (list == null || list.isEmpty()) {
            mRefreshDSrl.setVisibility(View.GONE);
            mNotFilesLl.setVisibility(View.VISIBLE);
        } else {
            mNotFilesLl.setVisibility(View.GONE);
            mRefreshDSrl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTips(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void deleteSuccess(List<Long> list) {
        // Leaves multi-select, lets the host activity react, updates the menu, then reloads so the
        // deleted entries disappear.
        mIsMultiSelect = false;
        activity.Success();
        changeBottomMenu();
        onRefresh();
    }

    @Override
    public void setSelect(boolean isSelect, boolean isChanged) {
        // Leaving select mode drops every check first, so changeBottomMenu below finds none and
        // hides the menu; isChanged also asks for a full redraw.
        if (!isSelect) {
            mAdapter.clearChecked();
        }
        mIsMultiSelect = isSelect;
        mAdapter.notifyState(isSelect);
        if (isChanged) {
            mAdapter.notifyDataSetChanged();
        }
        changeBottomMenu();
    }

    /**
     * 删除菜单
     */
    private void setMenu() {
        // A single option, shown in red at position 0, confirms the delete; the cancel button or a
        // tap outside closes the dialog without deleting.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.isok));
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(getActivity(), list);
        bottomPopupDialog.setTitleText(getString(R.string.is_or_no_delete_the_file));
        bottomPopupDialog.setRedPosition(0);
        bottomPopupDialog.setTitleSize(16.f);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        // Sends whatever is checked at the moment of the tap, not at the moment
                        // the dialog opened.
                        mPresenter.deleteFileMessage(mAdapter.getCheckedData());
                        bottomPopupDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 修改bottom menu
     */
    private void changeBottomMenu() {
        List<QueryFileViewModel> checkedEntityList = mAdapter.getCheckedData();
        // While anything is checked the menu shows and pull-to-refresh is off, so no reload can
        // start during a selection; a null list counts as nothing checked.
        if (checkedEntityList == null || checkedEntityList.size() == 0) {
            mMenu.setVisibility(View.GONE);
            mRefreshDSrl.setEnabled(true);
        } else {
            mMenu.setVisibility(View.VISIBLE);
            mRefreshDSrl.setEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        // Turned off again by querySuccess or queryError, whichever the presenter calls.
        mRefreshDSrl.setRefreshing(true);
        mPresenter.queryMessageOhter(mChatId, mSessionType);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chat_file;
    }

    @Override
    public String getTitle() {
        return "其他";
    }
}
