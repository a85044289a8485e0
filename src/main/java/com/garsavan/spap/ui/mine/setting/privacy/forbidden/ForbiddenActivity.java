/*
 * Shows the blacklist as rows with switches, or an empty layout when there is nothing to show, and
 * tells the caller whether anything changed. Loading takes two steps: the presenter first
 * refreshes from the server, and then, whether that succeeds or fails, it queries the local list
 * that feeds updateData. Toggling a switch sets mOperate and sends an add or delete request for
 * that row's user. On failure a toast is shown and the switch is set back. Back, from the title
 * button or the key, goes through closeAct, which returns RESULT_OK only if a switch was toggled.
 */
package com.garsavan.spap.ui.mine.setting.privacy.forbidden;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:黑名单
 */

public class ForbiddenActivity extends BaseActivity<ForbiddenPresenter> implements ForbiddenContact.View {

    private ImageView mBackIv;
    private RecyclerView mRecyclerView;
    private RelativeLayout mEmptyLayout;

    private ForbiddenAdapter mAdapter;
    /**
     * This list is handed to the adapter at creation, and later data arrives through
     * refreshDataList.
     */
    private List<ForbiddenDbModel> mDatas = new ArrayList<>();

    private CustomLoadingDialog mLoadingDialog;

    //标记是否进行了添加或者删除黑名单操作
    private boolean mOperate = false;

    /**
     * Request code 1010 lets the caller's onActivityResult tell this screen's result apart from
     * others.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ForbiddenActivity.class);
        activity.startActivityForResult(intent, 1010);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forbidden;
    }

    @Override
    protected ForbiddenPresenter createPresenter() {
        return new ForbiddenPresenter(this, this);
    }

    @Override
    protected void initView() {
        // The dialog is built first because initData calls showLoading.
        initLoadingView();
        mBackIv = (ImageView) findViewById(R.id.title_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.blackListRecyclerView);
        mEmptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);

        // initListener dereferences mAdapter, so it needs initView to have run first.
        mAdapter = new ForbiddenAdapter(mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();


        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAct();
            }
        });

        mAdapter.setOnSwitchListener(new ForbiddenAdapter.OnSwitchListener() {
            @Override
            public void onSwitchChangeed(boolean sicheck, int position, ForbiddenDbModel dbModel) {
                // Set before the request and never cleared, so even a failed toggle makes closeAct
                // return RESULT_OK.
                mOperate = true;
                // Checked means add the user to the blacklist, and unchecked means remove the
                // user.
                if (sicheck) {
                    if (mPresenter != null && dbModel != null) {
                        showLoading();
                        // The user id is sent as a string, and the position is kept so the result
                        // can be matched to this row.
                        mPresenter.addToForbidden(position, String.valueOf(dbModel.realmGet$userId()));
                    }
                } else {
                    if (mPresenter != null && dbModel != null) {
                        showLoading();
                        mPresenter.deleteFromForbidden(position, String.valueOf(dbModel.realmGet$userId()));
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog shown here is hidden by the server callback, and the local query that follows
        // runs without it.
        if (mPresenter != null) {
            showLoading();
            mPresenter.getForbiddenList();
        }
    }

    private void closeAct() {
        // If nothing was toggled no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (mOperate) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeAct();
            // Returning true consumes the key, so only closeAct finishes the activity and sets the
            // result.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.hide();
        }
    }

    private void updateData(List<ForbiddenDbModel> datas) {
        // A null or empty list shows the empty layout and leaves the adapter's current rows in
        // place.
        if (datas != null && datas.size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.refreshDataList(datas);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getForbiddenListSuccess(List<ForbiddenDbModel> datas) {
        // The server list is ignored, and what is shown always comes from the local query.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.queryForbiddenList();
        }
    }

    @Override
    public void getForbiddenListFailed(int errorCode, String errorMessage) {
        hideLoading();
        // A server failure still shows whatever is stored locally.
        if (mPresenter != null) {
            mPresenter.queryForbiddenList();
        }
    }

    @Override
    public void queryForbiddenListSuccess(List<ForbiddenDbModel> datas) {
        hideLoading();
        updateData(datas);
    }

    @Override
    public void queryForbiddenListFailed(String errorMessage) {
        hideLoading();
        // A local query failure is shown the same way as an empty list.
        updateData(null);
    }

    @Override
    public void addToForbiddenSuccess(int position) {
        // The adapter already changed the flag when the switch was toggled, so only the dialog
        // needs handling.
        hideLoading();
    }

    /**
     * The adapter set this row's flag to checked before the request, so on failure it is set back
     * to unchecked. Example: add fails for row 2, so update(2, false) rebinds row 2 with its
     * switch off.
     */
    @Override
    public void addToForbiddenFailed(int errorCode, String errorMessage, int position) {
        hideLoading();
        // Known codes show fixed messages from ResponseState, and any other code shows the
        // server's message.
        if (errorCode == ResponseState.AddForbiddenFailed.state) {
            //添加失败
            ToastUtil.showToast(ResponseState.AddForbiddenFailed.message);
        } else if (errorCode == ResponseState.OverMaxForbiddenLimit.state) {
            //超过黑名单的最大限制数量
            ToastUtil.showToast(ResponseState.OverMaxForbiddenLimit.message);
        } else {
            ToastUtil.showToast(errorMessage);
        }
        //需要手动更新switchBTn状态
        mAdapter.update(position, false);
    }

    @Override
    public void deleteFromForbiddenSuccess(int position) {
        hideLoading();
    }

    /**
     * The mirror of an add failure: the row's flag goes back to checked, because the delete did
     * not happen.
     */
    @Override
    public void deleteFromForbiddenFailed(int errorCode, String errorMessage, int position) {
        hideLoading();
        // Only CancelForbiddenFailed has a fixed message here, and any other code shows the
        // server's text.
        if (errorCode == ResponseState.CancelForbiddenFailed.state) {
            //解除失败
            ToastUtil.showToast(ResponseState.CancelForbiddenFailed.message);
        } else {
            ToastUtil.showToast(errorMessage);
        }
        //需要手动更新switchBTn状态
        mAdapter.update(position, true);
    }
}
