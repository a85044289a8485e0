/*
 * Lists the user's installed applets, lets them be reordered by long-press drag and removes one
 * after a confirmation dialog. With a network, loading calls the presenter's getAppletList; if
 * that fails, getAppletListFailed falls back to queryAppletList on the local store, which is also
 * used directly when offline. A loading dialog is shown before each request and hidden in the
 * success, empty and error callbacks. After a removal succeeds, the applet's local folder is
 * deleted, an RxBus refresh event is posted and the list is fetched again.
 */
package com.garsavan.spap.ui.find.applet.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.FileUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.ui.find.applet.AppletConstants;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppletSettingActivity extends BaseActivity<AppletSettingPresenter> implements AppletSettingContract.View, AppletSettingAdapter.OnRemoveAndMoveListener {
    /**
     * Backing list for drag swaps; its contents are replaced wholesale on each successful
     * non-empty load.
     */
    private List<AppletDBModel> mDatas = new ArrayList<>();
    private TextView mDefaultTv;
    private TextView mTipTv;
    private RecyclerView mRecyclerView;
    private AppletSettingAdapter mAdapter;
    private CustomLoadingDialog mLoadingDialog;
    /**
     * Whether long-press drag is on; the adapter sets it through onMove(boolean), and
     * isLongPressDragEnabled reads it.
     */
    private boolean isMove = true;
    private ImageView mBackIv;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppletSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_applet_setting;
    }

    @Override
    protected AppletSettingPresenter createPresenter() {
        return new AppletSettingPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        mLoadingDialog = new CustomLoadingDialog(this);
        // Touches outside do not close the loading dialog; only hideLoading closes it.
        mLoadingDialog.setCanceledOnTouchOutside(false);

        mBackIv = findViewById(R.id.back_iv);

        mDefaultTv = findViewById(R.id.default_tv);
        mTipTv = findViewById(R.id.tip_tv);

        mRecyclerView = findViewById(R.id.applet_setting_rv);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AppletSettingAdapter(mDatas, this);
        mRecyclerView.setAdapter(mAdapter);

        //拖动的实现
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical dragging is allowed. Zero swipe flags mean rows can never be
                // swiped away, which is why onSwiped is empty.
                int dragFlag =ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipe = 0;
                return makeMovementFlags(dragFlag,swipe);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // The swap and the adapter notification happen here. Dragging row 0 over row 1
                // swaps mDatas[0] and mDatas[1] and moves the view from 0 to 1. Returning false
                // tells ItemTouchHelper the move was not handled, so its onMoved hook is not
                // called.
                Collections.swap(mDatas,viewHolder.getAdapterPosition(),target.getAdapterPosition());
                mAdapter.notifyItemMoved(viewHolder.getAdapterPosition(),target.getAdapterPosition());
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return isMove;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }
        });
        touchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        if (mPresenter != null) {
            // Shown before either request; both success callbacks hide it, including on an empty
            // result.
            showLoading();
            if (NetworkUtil.isNetAvailable(this)) {
                mPresenter.getAppletList();
            } else {
                mPresenter.queryAppletList();//查询本地存储
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.back_iv) {
            finish();
        }
    }

    @Override
    public void onQueryAppletListSuccess(List<AppletDBModel> list) {
        hideLoading();

        //设置数据
        if(list != null && !list.isEmpty()){
            mDatas.clear();
            mDatas.addAll(list);
            mAdapter.refreshDataList(list);
        }else {
            mDefaultTv.setVisibility(View.VISIBLE);
            mTipTv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemoveAppletSuccess(String mingAppId, int position) {
        // The id is appended to APPLET_PATH with no separator added; a missing folder is skipped
        // without error.
        File appletDir = new File(AppletConstants.APPLET_PATH + mingAppId);
        if (appletDir.exists()) {
            FileUtil.deleteDir(appletDir.getPath());
        }
        // Posts the plain string "event_refresh_applet_list" on RxBus, so subscribers must match
        // this exact text.
        RxBus.getInstance().post("event_refresh_applet_list");
        hideLoading();
        // Hiding then showing keeps the dialog up while the list reloads. getAppletListSuccess
        // hides it, or the local query does after a remote failure.
        showLoading();
        mPresenter.getAppletList();//刷新当前移除的页面 删除小程序UI
        ToastUtil.showToast(this,"移除成功");
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        // Any error leaves the screen in the same state as an empty list.
        mDefaultTv.setVisibility(View.VISIBLE);
        mTipTv.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        hideLoading();
    }

    /*移除回调方法**/
    @Override
    public void onRemove(AppletDBModel model, int position) {
        // Builds a confirmation dialog from dialog_common; model and position come from the
        // adapter row that was tapped.
        View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView title = view.findViewById(R.id.title_tv3);
        TextView content = view.findViewById(R.id.content_tv);
        TextView cancel = view.findViewById(R.id.negative_tv);
        TextView sure = view.findViewById(R.id.positive_tv);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        title.setText("确认移除？");
        title.setVisibility(View.VISIBLE);
        content.setText("移除后，你将无法看到并使用该应用，同时会清空该应用的本地所有数据，请谨慎操作。");

        //设置取消
        cancel.setOnClickListener(v -> dialog.dismiss());
        //设置确认
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal needs a network; offline, a toast is shown and nothing is sent. The
                // dialog closes in both cases.
                if (NetworkUtil.isNetAvailable(AppletSettingActivity.this)) {
                    mPresenter.removeApplet(model.realmGet$aid(),model.realmGet$appId(),position);
                    showLoading();
                } else {
                    ToastUtil.showToast(R.string.network_is_not_available);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRemoveAppletFailed(int errorCode, String msg) {
        //移除失败
    }

    @Override
    public void onMove(boolean canMove) {
        // Called by the adapter; it takes effect the next time ItemTouchHelper asks
        // isLongPressDragEnabled.
        isMove = canMove;
    }

    @Override
    public void showLoading() {
        // Both show and hide check isShowing, so repeated calls are harmless.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // hide() hides the dialog without dismissing it, so a later show() brings back the
            // same instance.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void getAppletListSuccess(List<AppletDBModel> list) {
        //设置列表
        if(list != null && !list.isEmpty()){
            hideLoading();
            mDatas.clear();
            mDatas.addAll(list);
            mAdapter.refreshDataList(list);
        }else{
            hideLoading();
            mDefaultTv.setVisibility(View.VISIBLE);
            mTipTv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAppletListFailed(String msg, int errorCode) {
        // On a remote failure the local store is queried instead, and the loading dialog stays up
        // until that query answers; with no presenter, the dialog is simply hidden.
        if (mPresenter != null) {
            mPresenter.queryAppletList();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

}
