/*
 * Shows a modal "file transfer failed" prompt as a dialog hosted by its own activity. Either
 * static start overload launches the activity with a type or a message extra. getArgument reads
 * both back, and showDialog builds the dialog from them, preferring a non-empty message over the
 * type's built-in text. The back key is swallowed by both the activity and the dialog, so the
 * confirm button is the way out; it finishes the activity and cancels the dialog.
 */
package com.garsavan.spap.ui.group.file.failed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;

/**
 * 描述：提示文件传输失败
 */

public class GroupFileTransportFailed extends BaseActivity {
    /**
     * Transfer type codes carried in the "type" extra; UPLOAD is also the default when the extra
     * is absent.
     */
    private static final int UPLOAD = 0;
    private static final int DOWNLOAD = 1;
    private AlertDialog mDialog;
    private int mType;
    private String message;

    /**
     * 按传输类型启动失败提示框
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, GroupFileTransportFailed.class);
        intent.putExtra("type", type);
        // NEW_TASK lets callers pass a non-activity Context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the prompt with custom text. No type extra is sent, so the type falls back to UPLOAD
     * and the message then replaces the upload text.
     */
    public static void start(Context context, String message) {
        Intent intent = new Intent(context, GroupFileTransportFailed.class);
        intent.putExtra("message", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initView() {
        super.initView();
        getArgument();
    }

    private void getArgument() {
        mType = getIntent().getIntExtra("type", UPLOAD);
        message = getIntent().getStringExtra("message");
    }

    @Override
    protected void initData() {
        super.initData();
        showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    private void showDialog() {
        if (mDialog != null) return;
        View view = getLayoutInflater().inflate(R.layout.dialog_group_file_failed, null);
        mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.setView(view);
        mDialog.setCanceledOnTouchOutside(false);

        TextView confirmTv = (TextView) view.findViewById(R.id.confirm_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);

        if (mType == DOWNLOAD) {
            contentTv.setText(getString(R.string.file_download_failed));
        } else if (mType == UPLOAD) {
            contentTv.setText(getString(R.string.file_upload_failed));
        }
        if (!TextUtils.isEmpty(message)) {
            contentTv.setText(message);
        }
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

        // If the text ends up empty, the activity closes at once without a transition animation,
        // so no blank prompt stays on screen.
        if (contentTv.getText().equals("")) {
            finish();
            overridePendingTransition(0, 0);
            mDialog.dismiss();
        }

        confirmTv.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
            mDialog.cancel();
        });
    }
}
