/*
 * Shows the general settings screen, where the user can go back, clear all chat history, or clear
 * the app cache. initView binds the views and shows the current cache size, and initListener
 * registers the clicks. onClick then routes each tap by view id, either finishing the screen or
 * opening one of two bottom popup dialogs. Clearing chat history wipes messages and the matching
 * full-text-search metadata at once. Clearing the cache runs after a two-second delay behind a
 * loading dialog. initData asks GeneralPresenter for the system notification, but only when a user
 * is stored and the network is available.
 */
package com.garsavan.spap.ui.mine.setting.general;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.ftsbusconfig.FTSBusState;
import com.garsavan.spap.data.model.viewmodel.mine_main.SystemNotificationViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.widget.CacheUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：通用设置
 */
public class GeneralActivity extends BaseActivity<GeneralPresenter> implements GeneralContract.View {
    private LinearLayout mLlClearChatRecord;
    private ImageView mBackIv;

    /**
     * Loading dialog shown while cache clearing is pending; it is built in initLoadingView and
     * ignores taps outside it.
     */
    private CustomLoadingDialog mLoadingDialog = null;
    private LinearLayout mCacehll;//缓存功能
    private TextView mCacehTv;//缓存大小


    /**
     * Starts this screen from any context, with no extras.
     */
    public static void startAction(Context context){
        Intent intent = new Intent(context, GeneralActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        mBackIv = (ImageView) findViewById(R.id.title_back);
        mLlClearChatRecord = (LinearLayout) findViewById(R.id.ll_clear_chat_history);
        mCacehll = findViewById(R.id.cache_ll);
        mCacehTv = findViewById(R.id.cachetv);
        // Reads the total cache size as display text; any exception is only logged, so the label
        // then keeps the text the layout gave it.
        try {
            mCacehTv.setText(CacheUtil.getTotalCacheSize(mContext));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // No notification request is made without stored user info, nor when the network check
        // fails, so the screen still opens offline.
        if (UserSP.getInstance().getUserInfo() == null) {
            return;
        }
        if (NetworkUtil.isNetAvailable(mContext)) {
            mPresenter.getSystemNofitication();
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // All three clickable views share this activity as listener; onClick tells them apart by
        // view id.
        mBackIv.setOnClickListener(this);
        mLlClearChatRecord.setOnClickListener(this);
        mCacehll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back:  //返回
                finish();
                break;

            case R.id.ll_clear_chat_history://清除聊天记录
                showClearChatRecord();
                break;
            case R.id.cache_ll: //清除缓存
                showClear();
                break;
        }
    }

    /**
     * Builds a two-row bottom dialog: row 0 holds the warning text and row 1, drawn red, is the
     * confirm action.
     */
    private void showClearChatRecord() {
        List<String> items = new ArrayList<>();
        items.add(mContext.getString(R.string.clear_all_chat_history_text));
        items.add(mContext.getString(R.string.confirm_clear_all_chat_history));
        final BottomPopupDialog dialog = new BottomPopupDialog(mContext, items);
        dialog.showCancelBtn(true);
        dialog.setRedPosition(1);
        dialog.show();
        dialog.setCancelable(true);
        // Only position 1 acts, so tapping row 0 leaves the dialog open. Messages are cleared
        // first, then both the engine and temp full-text-search metadata for the message type and
        // message-file subtype.
        dialog.setOnItemClickListener((view, position) -> {
            if (position == 1) {
                CubeUI.getInstance().clearAllMessage();
                CubeUI.getInstance().getCubeDataProvider().deleteAllFtsEngineMetaData(FTSBusState.SPBusMetaDataTypeMsg.getCode(),FTSBusState.SPBusMetaDataSubTypeMsgFile.getCode());
                CubeUI.getInstance().getCubeDataProvider().deleteAllFtsTempMetaData(FTSBusState.SPBusMetaDataTypeMsg.getCode(),FTSBusState.SPBusMetaDataSubTypeMsgFile.getCode());
                ToastUtil.showToast(getString(R.string.cleared));
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(dialog12 -> {
            if (dialog12 != null) {
                dialog12.dismiss();
            }
        });
    }
    /**
     * Shows a one-row bottom dialog whose only row, position 0 drawn red, starts clearing the
     * cache.
     */
    private void showClear()
    {
        List<String> items = new ArrayList<>();
        items.add(mContext.getString(R.string.clear_cache_btn));
        final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(mContext, items);
        bottomPopupDialog.setTitleText(mContext.getString(R.string.clear_cache));
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setRedPosition(0);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0){
                    //显示加载的进度
                    mLoadingDialog.show();

                    //延迟两秒后清除缓存
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CacheUtil.clearAllCache(mContext);
                            mLoadingDialog.hide();
                            // The label is set to a fixed zero text rather than re-reading the
                            // size through CacheUtil.
                            mCacehTv.setText("0.0M");
                            ToastUtil.showToast(mContext,"清除完毕");
                        }
                    },2000);
                    bottomPopupDialog.dismiss();
                }
            }
        });
        bottomPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog12) {
                dialog12.dismiss();
            }
        });
    }

    @Override
    public void showTips(String errorMessage) {

    }

    @Override
    public void getSystemNotificationSucceed(SystemNotificationViewModel systemNotificationViewModel) {

    }

    @Override
    public void updateSystemNotificationSucceed(String tip, boolean isCancelShowDetail, String timeStr) {

    }

    /**
     * The activity serves as both the presenter's context and its view.
     */
    @Override
    protected GeneralPresenter createPresenter() {
        return new GeneralPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_general;
    }

}
