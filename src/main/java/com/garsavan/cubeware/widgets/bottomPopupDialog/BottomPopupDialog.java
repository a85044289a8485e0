package com.garsavan.cubeware.widgets.bottomPopupDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Action sheet that slides up from the bottom of the screen: an optional grey title, one row per
 * item and, when showCancelBtn(true), a "取消" row set apart at the bottom. A tap on a row calls the
 * OnItemClickListener with the row's index and closes the dialog.
 */
public class BottomPopupDialog extends Dialog {
    private static final int ITEM_HEIGHT_DP = 50;
    private static final int COLOR_ITEM = 0xFF333333;
    private static final int COLOR_RED = 0xFFFF4D4F;
    private static final int COLOR_TITLE = 0xFF999999;
    private static final int COLOR_ASH = 0xFFCCCCCC;

    private final Context mContext;
    /** The caller's own list: callers fill or change it after building the dialog, before show(). */
    private final List<? extends CharSequence> mItems;
    private OnItemClickListener mOnItemClickListener;
    private CharSequence mTitleText;
    private float mTitleSize = 14;
    private int mTitleColor = COLOR_TITLE;
    private int mRedPosition = -1;
    private int mAshPosition = -1;
    private int mDividerHeight = 1;
    private boolean mShowCancel;

    private LinearLayout mContentLayout;

    public BottomPopupDialog(Context context, List<? extends CharSequence> items) {
        super(context);
        this.mContext = context;
        this.mItems = items != null ? items : new ArrayList<CharSequence>();
    }

    public BottomPopupDialog(Context context, String[] items) {
        this(context, items == null ? null : Arrays.asList(items));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentLayout = new LinearLayout(mContext);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setBackgroundColor(0xFFF2F2F2);
        setContentView(mContentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buildRows();

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void show() {
        super.show();
        // the items and title may have changed since the rows were last built
        buildRows();
    }

    private void buildRows() {
        mContentLayout.removeAllViews();
        if (!TextUtils.isEmpty(mTitleText)) {
            TextView titleTv = createRow(mTitleText, mTitleColor);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
            int pad = dp(16);
            titleTv.setPadding(pad, pad, pad, pad);
            titleTv.setMinHeight(dp(ITEM_HEIGHT_DP));
            titleTv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContentLayout.addView(titleTv);
        }
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            TextView itemTv = createRow(mItems.get(i), i == mAshPosition ? COLOR_ASH : i == mRedPosition ? COLOR_RED : COLOR_ITEM);
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                    dismiss();
                }
            });
            mContentLayout.addView(itemTv);
        }
        if (mShowCancel) {
            TextView cancelTv = createRow("取消", COLOR_ITEM);
            ((LinearLayout.LayoutParams) cancelTv.getLayoutParams()).topMargin = dp(8);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mContentLayout.addView(cancelTv);
        }
    }

    private TextView createRow(CharSequence text, int color) {
        TextView tv = new TextView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ITEM_HEIGHT_DP));
        lp.bottomMargin = mDividerHeight;
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(color);
        tv.setText(text);
        return tv;
    }

    private int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void refresh() {
        if (mContentLayout != null) {
            buildRows();
        }
    }

    public BottomPopupDialog setTitleText(CharSequence title) {
        this.mTitleText = title;
        refresh();
        return this;
    }

    /**
     * @param size text size of the title in sp
     */
    public BottomPopupDialog setTitleSize(float size) {
        this.mTitleSize = size;
        refresh();
        return this;
    }

    /**
     * @param colorRes colour resource of the title text
     */
    public BottomPopupDialog setTitleColor(int colorRes) {
        this.mTitleColor = mContext.getResources().getColor(colorRes);
        refresh();
        return this;
    }

    /**
     * Shows the item at position in red (a destructive choice such as delete).
     */
    public BottomPopupDialog setRedPosition(int position) {
        this.mRedPosition = position;
        refresh();
        return this;
    }

    /**
     * Shows the item at position greyed out (a choice that does not apply now); the caller decides
     * whether a tap on it does anything.
     */
    public BottomPopupDialog setPutTheAshPosition(int position) {
        this.mAshPosition = position;
        refresh();
        return this;
    }

    /**
     * @param height px between two rows
     */
    public BottomPopupDialog setDividerHeight(int height) {
        this.mDividerHeight = height;
        refresh();
        return this;
    }

    public BottomPopupDialog showCancelBtn(boolean show) {
        this.mShowCancel = show;
        refresh();
        return this;
    }

    public BottomPopupDialog setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
