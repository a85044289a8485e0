/*
 * Each show builds a new PopupWindow: a horizontal row of white text items on a rounded
 * translucent black strip, separated by thin light dividers, with the optional indicator view
 * stacked under it. The window is placed so that it sits centred just above a screen point. init
 * must run first, because show reads mContext, mAnchorView and mItems and does nothing while the
 * context is null. The touch listener on the anchor records where each press began, so the
 * long-click listener can open the menu at the finger. showPopupListWindow uses the anchor's top
 * centre instead. Every dismissal, whether from an item tap or an outside touch, reaches the
 * show/dismiss listener through the window's dismiss listener.
 */
package com.garsavan.cubeware.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The dark horizontal menu that pops up over a long-pressed view (copy / forward / delete ...).
 * init binds it to anchorView: a long press shows it above the point that was touched;
 * showPopupListWindow shows it above the anchor's centre at once. A tap on an item dismisses the
 * menu and calls the OnPopupListClickListener with the item's text and index.
 */
public class PopupHorizontalMenu {
    private static final int BG_COLOR = 0xCC000000;
    private static final int PRESSED_COLOR = 0xE6000000;

    private Context mContext;
    private View mAnchorView;
    private List<String> mItems = new ArrayList<>();
    private OnPopupListClickListener mClickListener;
    private OnPopupShowAndDissmisListener mShowListener;
    private View mIndicatorView;
    private PopupWindow mPopupWindow;
    /**
     * -1 means no press has been recorded yet, and show then falls back to the anchor's top
     * centre. After that, the values keep the most recent ACTION_DOWN.
     */
    private float mRawX = -1;
    private float mRawY = -1;

    public void init(Context context, View anchorView, List<String> popupItemList,
                     OnPopupListClickListener clickListener, OnPopupShowAndDissmisListener showListener) {
        this.mContext = context;
        this.mAnchorView = anchorView;
        // A non-null list is kept by reference, and show reads it each time, so entries the caller
        // adds later appear on the next show.
        this.mItems = popupItemList == null ? new ArrayList<String>() : popupItemList;
        this.mClickListener = clickListener;
        this.mShowListener = showListener;
        anchorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRawX = event.getRawX();
                    mRawY = event.getRawY();
                }
                // Returning false only records the point and lets the anchor go on handling the
                // gesture, so its long-click and click still fire.
                return false;
            }
        });
        anchorView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                show(mRawX, mRawY);
                // Returning true consumes the long press, so no ordinary click follows when the
                // finger lifts.
                return true;
            }
        });
    }

    public void init(Context context, View anchorView, List<String> popupItemList, OnPopupListClickListener clickListener) {
        init(context, anchorView, popupItemList, clickListener, null);
    }

    public void setIndicatorView(View indicatorView) {
        // The same view instance is reused on every show. show detaches it from its previous
        // parent before adding it again.
        this.mIndicatorView = indicatorView;
    }

    /**
     * A small downward triangle of widthPixel x heightPixel px in color, drawn under the menu.
     */
    public View getDefaultIndicatorView(float widthPixel, float heightPixel, final int color) {
        final int w = (int) widthPixel;
        final int h = (int) heightPixel;
        View indicator = new View(mContext) {
            private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final Path mPath = new Path();

            @Override
            protected void onDraw(Canvas canvas) {
                // The path is rebuilt on every draw from the current size. The top edge spans the
                // full width and the apex sits at the bottom centre, so the triangle points down
                // at the touched spot.
                mPaint.setColor(color);
                mPath.reset();
                mPath.moveTo(0, 0);
                mPath.lineTo(getWidth(), 0);
                mPath.lineTo(getWidth() / 2f, getHeight());
                mPath.close();
                canvas.drawPath(mPath, mPaint);
            }
        };
        indicator.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        return indicator;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void showPopupListWindow() {
        int[] loc = new int[2];
        mAnchorView.getLocationOnScreen(loc);
        // Anchors at the top centre, e.g. an anchor at screen x 100 and 200px wide gives x 200 and
        // the anchor's top y.
        show(loc[0] + mAnchorView.getWidth() / 2f, loc[1]);
    }

    public void hidePopupListWindow() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void show(float rawX, float rawY) {
        // Nothing is shown before init or when there are no items.
        if (mContext == null || mItems.isEmpty()) {
            return;
        }
        if (rawX < 0 || rawY < 0) {
            int[] loc = new int[2];
            mAnchorView.getLocationOnScreen(loc);
            rawX = loc[0] + mAnchorView.getWidth() / 2f;
            rawY = loc[1];
        }
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(BG_COLOR);
        bg.setCornerRadius(dp(6));
        row.setBackground(bg);
        for (int i = 0; i < mItems.size(); i++) {
            // These are final copies, so each listener keeps its own item's index and text.
            final int index = i;
            final String text = mItems.get(i);
            TextView tv = new TextView(mContext);
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(14), dp(9), dp(14), dp(9));
            tv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundColor(PRESSED_COLOR);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setBackgroundColor(Color.TRANSPARENT);
                    }
                    // Returning false lets the tap reach the click listener below; this listener
                    // only swaps the pressed background.
                    return false;
                }
            });
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the callback runs, so the callback may safely open
                    // another menu or dialog.
                    hidePopupListWindow();
                    if (mClickListener != null) {
                        mClickListener.onPopupListClick(mAnchorView, index, text, index);
                    }
                }
            });
            row.addView(tv);
            // Dividers go only between items, so n items get n - 1 dividers.
            if (i < mItems.size() - 1) {
                View divider = new View(mContext);
                divider.setBackgroundColor(0x33FFFFFF);
                row.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        content.addView(row);
        if (mIndicatorView != null) {
            // A view can have only one parent, and adding it while it is still inside the previous
            // popup's content would throw.
            if (mIndicatorView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mIndicatorView.getParent()).removeView(mIndicatorView);
            }
            content.addView(mIndicatorView);
        }

        // A focusable window takes key input, so the back key can dismiss it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches dismiss the window, which in turn fires onDissmis.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mShowListener != null) {
                    mShowListener.onDissmis();
                }
            }
        });
        // The content is measured before it is shown because its wrapped size is needed to centre
        // it. For example, width 300 at rawX 540 gives x 390. With height 120, rawY 800 and dp(4)
        // = 12 at density 3, y is 668.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (int) (rawX - content.getMeasuredWidth() / 2f);
        int y = (int) (rawY - content.getMeasuredHeight() - dp(4));
        // Negative positions are clamped to 0, so the menu is not pushed past the left or top
        // edge. The right and bottom edges are not clamped.
        mPopupWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        if (mShowListener != null) {
            mShowListener.onShow();
        }
    }

    public interface OnPopupListClickListener {
        /**
         * @param contextView the long-pressed view
         * @param contextPosition index of the item tapped
         * @param item text of the item tapped
         * @param position index of the item tapped
         */
        void onPopupListClick(View contextView, int contextPosition, String item, int position);
    }

    public interface OnPopupShowAndDissmisListener {
        void onShow();

        void onDissmis();
    }
}
