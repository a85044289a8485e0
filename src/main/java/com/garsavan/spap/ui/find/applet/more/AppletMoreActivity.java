/*
 * Shows a pull-to-refresh list of applet summaries and opens the details screen for a tapped
 * entry. initView hands the shared mDatas list to the adapter, and initData shows the spinner
 * before asking the presenter for the network list, or for the local list when there is no
 * network. The presenter answers through the View callbacks, which clear and refill mDatas and
 * push it to the adapter. A null network result or a network error triggers the local query, whose
 * callbacks are what stop the spinner on those paths.
 */
package com.garsavan.spap.ui.find.applet.more;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.AppletSummaryListData;
import com.garsavan.spap.ui.find.applet.details.AppletDetailsActivity;
import com.garsavan.spap.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小程序应用二级菜单
 *
 */

public class AppletMoreActivity extends BaseActivity<AppletMorePresenter> implements AppletMoreContract.View {

    /**
     * The same list object is passed to the adapter in initView, and callbacks refill it in place
     * with clear and addAll rather than replacing it.
     */
    private List<AppletSummaryListData.SummarysData> mDatas = new ArrayList<>();

    private ImageView mBackIv;
    private SwipeRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private AppletMoreAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppletMoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AppletMorePresenter createPresenter() {
        return new AppletMorePresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_applet_more;
    }

    @Override
    protected void initView() {
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.applet_more_sr);
        mRefresh.setColorSchemeResources(R.color.primary);
        mRecyclerView = (RecyclerView) findViewById(R.id.applet_more_rv);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AppletMoreAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The spinner is cleared later in getAppletHotListSuccess when data is non-null, or in the
        // local query callbacks on every other path.
        mRefresh.setRefreshing(true);
        if (NetworkUtil.isNetAvailable(this)) {
            mPresenter.getAppletHotList();
        } else {
            ToastUtil.showToast(R.string.network_is_not_available);
            mPresenter.queryAppletList();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual refresh always tries the network, with no connectivity check; if it
                // fails, onError falls back to the local list.
                mPresenter.getAppletHotList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                //点击统计
                setStatistic(mAdapter.getData(position));

                // The tapped summary's aid is the key the details screen opens with.
                AppletDetailsActivity.start(mContext, mAdapter.getData(position).aid);
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void getAppletHotListSuccess(AppletSummaryListData data) {
        // A null result leaves the spinner running until queryAppletList reports success or
        // failure.
        if (data != null) {
            mRefresh.setRefreshing(false);
            //刷新数据
            mDatas.clear();
            mDatas.addAll(data.summarys);
            mAdapter.refreshDataList(mDatas);
        } else {
            mPresenter.queryAppletList();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Any network error code gets the same handling: the locally stored list is loaded
        // instead.
        if (mPresenter != null)
            mPresenter.queryAppletList();
    }

    @Override
    public void onQueryApppletSuccess(List<AppletSummaryListData.SummarysData> datas) {
        hideLoading();
        mRefresh.setRefreshing(false);
        // A null or empty local result keeps whatever rows are already shown, for example an
        // earlier network list.
        if (datas != null && datas.size() > 0) {
            mDatas.clear();
            mDatas.addAll(datas);
            mAdapter.refreshDataList(mDatas);
        }
    }

    @Override
    public void onQueryAppletFailed(int code, String msg) {
        mRefresh.setRefreshing(false);
        hideLoading();
    }

    /**
     * Only the two names compared below record a statistics event, each with its own event id and
     * label; other taps and null data record nothing.
     */
    private void setStatistic(AppletSummaryListData.SummarysData data) {
        if (data == null) return;
        if ("考勤打卡".equals(data.name)) {
            StatisticsUtil.onEvent(this, "A_C_Attendance_Entrance", "66发现页更多应用-考勤");
        } else if ("问卷调查".equals(data.name)) {
            StatisticsUtil.onEvent(this, "A_C_Questionnaire_Entrance", "65发现页更多应用-问卷");
        }
    }
}
