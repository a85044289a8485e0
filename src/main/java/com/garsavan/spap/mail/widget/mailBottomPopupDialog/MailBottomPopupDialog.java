/*
 * Shows a list of strings in a bottom dialog, with a title and a cancel button. The setters can
 * run before or after the dialog is shown: each stores its value in a field and applies it at once
 * only when the views already exist. onCreate builds the views and applies the stored values. The
 * dialog keeps its own copy of the list, and the adapter is built on that copy.
 */
package com.garsavan.spap.mail.widget.mailBottomPopupDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.spap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件底部弹出列表对话框
 * <p>
 * Shows a list of folder names (MailBottomPopupListAdapter: icon chosen from the name) at the
 * bottom of the screen, with an optional title and cancel button. A tap on a row reports the
 * row's view and position to OnItemClickListener and closes the dialog; cancel just closes it.
 */
public class MailBottomPopupDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A private copy, so later changes to the caller's list do not reach the adapter; only setData
     * replaces the contents.
     */
    private final List<String> mMenus;
    private MailBottomPopupListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    private TextView mTitleTv;
    private TextView mCancelTv;
    private ListView mListView;

    private CharSequence mTitle;
    /**
     * 0 keeps the layout's own title size; only a positive value is applied.
     */
    private int mTitleSizeSp = 0;
    private boolean mShowCancel = true;

    public MailBottomPopupDialog(Context context, List<String> menus) {
        super(context, R.style.MailBottomPopupDialogStyle);
        // A null list gives an empty dialog rather than failing.
        mMenus = menus == null ? new ArrayList<>() : new ArrayList<>(menus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mail_bottom_popup);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width with wrapped height, combined with BOTTOM gravity above, makes the dialog
            // a sheet along the screen's bottom edge.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.MailBottomPopupAnimation);
        }

        mTitleTv = findViewById(R.id.mail_popup_title_tv);
        mCancelTv = findViewById(R.id.mail_popup_cancel_tv);
        mListView = findViewById(R.id.mail_popup_lv);

        mAdapter = new MailBottomPopupListAdapter(getContext(), mMenus);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position);
            }
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            dismiss();
        });
        mCancelTv.setOnClickListener(v -> dismiss());
        // Applies title values set before creation, because until now the setters could only store
        // them.
        applyTitle();
        mCancelTv.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
    }

    private void applyTitle() {
        // Views exist only after onCreate; an earlier call just leaves the stored values for
        // onCreate.
        if (mTitleTv == null) {
            return;
        }
        if (mTitle == null || mTitle.length() == 0) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(mTitle);
        }
        // A later call with 0 does not reset the text, so the last positive size stays in effect.
        if (mTitleSizeSp > 0) {
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSizeSp);
        }
    }

    public void setTitleText(CharSequence title) {
        mTitle = title;
        applyTitle();
    }

    /** Title text size in sp. */
    public void setTitleSize(int size) {
        mTitleSizeSp = size;
        applyTitle();
    }

    public void showCancelBtn(boolean show) {
        mShowCancel = show;
        if (mCancelTv != null) {
            mCancelTv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setData(List<String> menus) {
        // Copies first, so passing mMenus itself is not emptied by the clear below before its
        // items are added back.
        List<String> copy = new ArrayList<>(menus);
        mMenus.clear();
        mMenus.addAll(copy);
        if (mAdapter != null) {
            mAdapter.setData(mMenus);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
