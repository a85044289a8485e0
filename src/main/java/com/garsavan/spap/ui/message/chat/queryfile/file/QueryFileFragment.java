/*
 * Shows a chat's document messages, grouped under month headers, in a pull-to-refresh list. A
 * multi-select bottom menu forwards, downloads or deletes the checked files. Loading starts in
 * initData through onRefresh, which asks the presenter. The presenter answers through querySuccess
 * or queryError; both fill the adapter and switch between the list and an empty placeholder.
 * Checking items shows or hides the menu through changeBottomMenu, and deleteSuccess leaves
 * multi-select and reloads the list.
 */
package com.garsavan.spap.ui.message.chat.queryfile.file;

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
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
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

public class QueryFileFragment extends BaseFragment<QueryFilePresenter> implements QueryFileContract.View, SwipeRefreshLayout.OnRefreshListener {

    private QueryFileAdapter mAdapter;
    private LinearLayout mMenu;
    private TextView mDeleteIv;
    private TextView mShareIv;
    private TextView mDownloadIv;
    private boolean mIsMultiSelect;
    private String mChatId;
    private int mSessionType;
    private LinearLayout mNotFilesLl;
    private QueryMessageFileActivity activity;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshDSrl;

    /**
     * Use this factory, because initView reads the chatId and sessionType keys it stores; a
     * fragment built without setArguments has null arguments.
     */
    public static QueryFileFragment newInstance(String chatId, int sessionType) {
        QueryFileFragment fragment = new QueryFileFragment();
        Bundle args = new Bundle();
        args.putString("chatId", chatId);
        args.putInt("sessionType", sessionType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        super.initView();

        mChatId = getArguments().getString("chatId");
        mSessionType = getArguments().getInt("sessionType");
        // The cast ties this fragment to QueryMessageFileActivity: any other host throws
        // ClassCastException here, and deleteSuccess later calls back into this activity.
        activity = (QueryMessageFileActivity) getActivity();
        // The adapter starts with no data; rows arrive with the first querySuccess or queryError.
        mAdapter = new QueryFileAdapter(R.layout.item_chat_file_time, R.layout.item_chat_file, null);

        mMenu = (LinearLayout) mRootView.findViewById(R.id.group_file_ll);
        mShareIv = (TextView) mRootView.findViewById(R.id.group_file_forward_tv);
        mDownloadIv = (TextView) mRootView.findViewById(R.id.group_file_download_tv);
        mDeleteIv = (TextView) mRootView.findViewById(R.id.group_file_delete_tv);
        mNotFilesLl = (LinearLayout) mRootView.findViewById(R.id.not_files_ll);
        mRefreshDSrl = (SwipeRefreshLayout) mRootView.findViewById(R.id.refresh_srl);
        mRefreshDSrl.setColorSchemeResources(R.color.primary);
        // 设置进度条出现在下拉60dp高度处
        mRefreshDSrl.setProgressViewOffset(false, 0,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                                getResources().getDisplayMetrics()));
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.director_file_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Each checkbox change re-checks whether the bottom menu should show and whether
        // pull-to-refresh stays enabled.
        mAdapter.setOnCheckedChangeListener(new QueryFileAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(CheckBox checkBox) {
                changeBottomMenu();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the list once on start, with the refresh spinner showing until a presenter
        // callback turns it off.
        onRefresh();
    }

    protected void OnEventMainThread() {
        // On a single file message update, finds the rows whose message SN matches, copies the new
        // file status into them and redraws the whole list; a null event is ignored.
        mRxManager.on("event_update_single_file", (o) -> {
            if (o != null) {
                CubeMessage message = (CubeMessage) o;
                for (QueryFileSectionViewModel sectionViewModel : mAdapter.getDataList()) {
                    if (sectionViewModel.data.getMessageSn() == message.getMessageSN()) {
                        sectionViewModel.data.setFileMessageStatus(message.getFileMessageStatus());
                    }
                }
                mAdapter.notifyDataSetChanged();
                LogUtil.i("文件消息---：");
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshDSrl.setOnRefreshListener(this);
        mDeleteIv.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        mDownloadIv.setOnClickListener(this);
    }

    @Override
    protected QueryFilePresenter createPresenter() {
        return new QueryFilePresenter(getContext(), this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chat_file;
    }

    @Override
    public String getTitle() {
        return "文档";
    }

    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.group_file_delete_tv) {
            // Delete asks for confirmation first; the presenter is only called from the dialog's
            // item listener.
            setMenu();
        }
        if (v.getId() == R.id.group_file_forward_tv) {
            // Hands the serial numbers of the checked items to the forward screen.
            ForwardActivity.start(getActivity(), (ArrayList) mAdapter.getCheckedSn());
            getActivity().overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
        }
        if (v.getId() == R.id.group_file_download_tv) {
            // After starting the downloads, onRefresh queries again and rebuilds the adapter data.
            mAdapter.startDownload();
            onRefresh();
        }

    }

    @Override
    public void querySuccess(List<QueryFileSectionViewModel> queryFileViewModelList) {
        mAdapter.refreshDataList(queryFileViewModelList);
        mRefreshDSrl.setRefreshing(false);
        // A null or empty result hides the list and shows the no-files placeholder. The presenter
        // sends null through queryError, and querySuccess gets an empty list when no file counts
        // as a document.
        if (queryFileViewModelList == null || queryFileViewModelList.isEmpty()) {
            mRefreshDSrl.setVisibility(View.GONE);
            mNotFilesLl.setVisibility(View.VISIBLE);
        } else {
            mNotFilesLl.setVisibility(View.GONE);
            mRefreshDSrl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryError(List<QueryFileSectionViewModel> queryFileViewModelList) {
        // Handled the same way as querySuccess; since the presenter always passes null here, this
        // path always ends on the placeholder.
        mAdapter.refreshDataList(queryFileViewModelList);
        mRefreshDSrl.setRefreshing(false);
        if (queryFileViewModelList == null || queryFileViewModelList.isEmpty()) {
            mRefreshDSrl.setVisibility(View.GONE);
            mNotFilesLl.setVisibility(View.VISIBLE);
        } else {
            mNotFilesLl.setVisibility(View.GONE);
            mRefreshDSrl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showTips(String messageStr) {
        ToastUtil.showToast(getActivity(), 0, messageStr);
    }

    @Override
    public void deleteSuccess() {
        // Leaves multi-select, clears the checks and tells the host activity before querying the
        // list again, so the menu hides and pull-to-refresh is enabled again.
        mIsMultiSelect = false;
        mAdapter.clearChecked();
        activity.Success();
        mAdapter.notifyState(mIsMultiSelect);
        changeBottomMenu();
        onRefresh();
    }

    public void setSelect(boolean isMultiSelect, boolean refresh) {
        // Turning multi-select off drops every checked item, so the changeBottomMenu call below
        // then hides the menu.
        if (!isMultiSelect) {
            mAdapter.clearChecked();
        }

        mIsMultiSelect = isMultiSelect;
        mAdapter.notifyState(isMultiSelect);
        // The refresh flag decides whether rows are also redrawn now, on top of the state sent to
        // the adapter.
        if (refresh) {
            mAdapter.notifyDataSetChanged();
        }
        changeBottomMenu();
    }


    private void setMenu() {
        //添加字符串集合
        List<String> list = new ArrayList<>();
        // There is a single confirm option, and the listener below acts only on position 0.
        list.add(getString(R.string.isok));
        final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(getActivity(), list);
        bottomPopupDialog.setTitleText(getString(R.string.is_or_no_delete_the_file));
        bottomPopupDialog.setRedPosition(0);
        bottomPopupDialog.setTitleSize(16);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        // Deletes whatever is checked at the moment the user confirms, then closes
                        // the dialog.
                        mPresenter.deleteFileMessage(mAdapter.getCheckedData());
                        bottomPopupDialog.dismiss();
                        break;
                }
            }
        });
    }


    private void changeBottomMenu() {
        List<QueryFileViewModel> checkedData = mAdapter.getCheckedData();
        // While anything is checked, the menu shows and pull-to-refresh is off, so a pull cannot
        // reload the adapter under the selection. With nothing checked, both go back.
        if (checkedData == null || checkedData.size() == 0) {
            mMenu.setVisibility(View.GONE);
            mRefreshDSrl.setEnabled(true);
        } else {
            mMenu.setVisibility(View.VISIBLE);
            mRefreshDSrl.setEnabled(false);
        }
    }


    @Override
    public void onRefresh() {
        // Shows the spinner first; querySuccess or queryError turns it off again.
        mRefreshDSrl.setRefreshing(true);
        mPresenter.queryMessageFile(mChatId, mSessionType);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
