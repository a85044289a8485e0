/*
 * Shows a chat's image and video messages in a four-column grid split into month sections, with
 * pull-to-refresh, an empty state and a bottom menu to forward, download or delete checked items.
 * Every reload goes through onRefresh, which starts the spinner and asks QueryPVPresenter for
 * data. querySuccess or queryError then refill the adapter, clear its selection, stop the spinner
 * and choose between the list and the empty view. A confirmed delete returns through
 * deleteSuccess, which leaves multi-select, notifies the host activity and reloads.
 */
package com.garsavan.spap.ui.message.chat.queryfile.pv;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;
import com.garsavan.spap.ui.message.chat.history.filesearch.ImgOrVideoSearchChatActivity;
import com.garsavan.spap.ui.message.chat.queryfile.adapter.QueryPVAdapter;
import com.garsavan.spap.ui.message.chat.queryfile.query.QueryMessageFileActivity;

import java.util.ArrayList;
import java.util.List;

public class QueryPVFragment extends BaseFragment<QueryPVPresenter> implements QueryPVContract.View, SwipeRefreshLayout.OnRefreshListener
        , QueryPVAdapter.OnItemCheckedListener {

    private RecyclerView mRecyclerView;
    private List<QueryFileSectionViewModel> mFileModelList = new ArrayList<>();
    private TextView mShareIv;
    private TextView mDownloadIv;
    private TextView mDeleteIv;
    private QueryPVAdapter mAdapter;
    private boolean mIsMultiSelect;
    private LinearLayout mMenu;
    private LinearLayout mNotFilesLl;
    private SwipeRefreshLayout mRefreshDSrl;
    private String mChatId;
    private int mSessionType;

    private QueryMessageFileActivity activity;
    private ImgOrVideoSearchChatActivity imgOrVideoSearchChatActivity;

    /**
     * Stores the chat id, session type and starting multi-select flag in the arguments bundle,
     * where initView reads them back under the same keys.
     */
    public static QueryPVFragment newInstance(String chatId, int sessionType, boolean isMultiSelect) {
        QueryPVFragment fragment = new QueryPVFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_multiSelect", isMultiSelect);
        bundle.putString("chatId", chatId);
        bundle.putInt("sessionType", sessionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chat_file;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle arguments = getArguments();
        mIsMultiSelect = arguments.getBoolean("is_multiSelect");
        mChatId = arguments.getString("chatId");
        mSessionType = arguments.getInt("sessionType");

        mMenu = mRootView.findViewById(R.id.group_file_ll);
        mShareIv =  mRootView.findViewById(R.id.group_file_forward_tv);
        mDownloadIv =  mRootView.findViewById(R.id.group_file_download_tv);
        mDeleteIv =  mRootView.findViewById(R.id.group_file_delete_tv);
        mNotFilesLl = mRootView.findViewById(R.id.not_files_ll);
        mRefreshDSrl = mRootView.findViewById(R.id.refresh_srl);
        mRefreshDSrl.setColorSchemeResources(R.color.primary);
        // The spinner's end offset is 60dp converted to pixels for the current screen density.
        mRefreshDSrl.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60f, getResources().getDisplayMetrics()));

        mRecyclerView = mRootView.findViewById(R.id.director_file_rv);
        // Keeps a reference to whichever of the two supported hosts owns the fragment;
        // setupActivity needs one of them to be set.
        if(getActivity() instanceof QueryMessageFileActivity){
            activity = (QueryMessageFileActivity)getActivity();
        }else if (getActivity() instanceof ImgOrVideoSearchChatActivity){
            imgOrVideoSearchChatActivity = (ImgOrVideoSearchChatActivity)getActivity();
        }
        mAdapter = new QueryPVAdapter(R.layout.item_chat_file_time, R.layout.item_chat_pv_image, mFileModelList);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
        mAdapter.setChatId(mChatId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshDSrl.setOnRefreshListener(this);
        mAdapter.setOnItemCheckedListener(this);
        mDeleteIv.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        mDownloadIv.setOnClickListener(this);
    }

    @Override
    protected QueryPVPresenter createPresenter() {
        return new QueryPVPresenter(getContext(), this);
    }

    @Override
    public void querySuccess(List<QueryFileSectionViewModel> sectionList,List<QueryFileViewModel> imageList) {
        // The count sent with the refresh event is the number of items without headers, or 0 when
        // the presenter passes null after failing to build them.
        int size = 0;
        if (imageList != null)
            size = imageList.size();
        mAdapter.setOriginList(imageList);
        mAdapter.clearSelectList();
        mAdapter.refreshDataList(sectionList);
        mRefreshDSrl.setRefreshing(false);
        setupView(sectionList);
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("event_refresh_image_chat", size);
    }

    private void setupView(List<QueryFileSectionViewModel> sectionList) {
        // A null or empty section list hides the refreshable list and shows the no-files layout
        // instead; otherwise the reverse.
        if (sectionList == null || sectionList.isEmpty()) {
            mRefreshDSrl.setVisibility(View.GONE);
            mNotFilesLl.setVisibility(View.VISIBLE);
        } else {
            mNotFilesLl.setVisibility(View.GONE);
            mRefreshDSrl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryError(List<QueryFileSectionViewModel> chatFileModeList) {
        mAdapter.clearSelectList();
        mAdapter.refreshDataList(chatFileModeList);
        mRefreshDSrl.setRefreshing(false);
        setupView(chatFileModeList);
    }

    @Override
    public void showTips(String msg) {
        ToastUtil.showToast(getActivity(),msg);
    }

    @Override
    public void deleteSuccess() {
        mIsMultiSelect = false;
        mAdapter.getCheckedItems().clear();
        setupActivity();
        mAdapter.notifyState(mIsMultiSelect);
        mAdapter.clearSelectList();
        isSendBtnEnabled(mAdapter.getCheckedDatas());
        onRefresh();
    }

    /**
     * Notifies the QueryMessageFileActivity host when one was found in initView, otherwise the
     * ImgOrVideoSearchChatActivity host.
     */
    private void setupActivity() {
        if(activity == null){
            imgOrVideoSearchChatActivity.Success();
        }else {
            activity.Success();
        }
    }

    @Override
    public void onClick(android.view.View v) {
        super.onClick(v);
        // Delete only opens the confirmation dialog; the actual deletion is started from the
        // dialog's item listener.
        if (v.getId() == R.id.group_file_delete_tv) {
            setMenu();
        }
        if (v.getId() == R.id.group_file_forward_tv){
            // Forwarding passes the adapter's checked message serial numbers, and the new screen
            // slides in from the bottom while this one stays in place.
            ForwardActivity.start(getActivity(),mAdapter.getCheckedSns());
            getActivity().overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
        }
        if (v.getId() == R.id.group_file_download_tv){
            mAdapter.download();

            setupActivity();
        }
    }

    /**
     * The dialog's single item, at position 0 and shown in red, confirms deleting the adapter's
     * checked items; the cancel button or a back press just closes it.
     */
    private void setMenu() {
        List<String> menuList = new ArrayList<>();
        menuList.add(getString(R.string.isok));
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(getActivity(), menuList);
        bottomPopupDialog.setTitleText(getString(R.string.is_or_no_delete_the_file));
        bottomPopupDialog.setRedPosition(0);
        bottomPopupDialog.setTitleSize(16);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, int position) {
                if (position == 0) {
                    mPresenter.deletePVMessage(mAdapter.getCheckedDatas());
                    bottomPopupDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void setSelect(boolean select, boolean refreshState) {
        if(mAdapter == null) return;
        if (!select) {
            mAdapter.getCheckedItems().clear();
            mAdapter.getCheckedSns().clear();
        }
        mIsMultiSelect = select;
        mAdapter.notifyState(mIsMultiSelect);
        if (refreshState)
            mAdapter.notifyDataSetChanged();
        //有选中项，发送按钮才可用
        isSendBtnEnabled(mAdapter.getCheckedDatas());
    }

    /**
     * The action menu is visible only while at least one item is checked. Pull-to-refresh is
     * disabled in that state because a reload clears the adapter's selection in querySuccess.
     */
    private void isSendBtnEnabled(List<QueryFileViewModel> queryFileViewModels) {
        mMenu.setVisibility(queryFileViewModels != null && queryFileViewModels.size() != 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        mRefreshDSrl.setEnabled(queryFileViewModels == null || queryFileViewModels.size() == 0);
    }

    @Override
    public void onRefresh() {
        mRefreshDSrl.setRefreshing(true);
        mPresenter.queryPVMessage(mChatId, mSessionType);
    }

    @Override
    public void onChecked(List<QueryFileViewModel> queryFileViewModels) {
        isSendBtnEnabled(queryFileViewModels);
    }

    @Override
    public String getTitle() {
        return "图片/视频";
    }
}
