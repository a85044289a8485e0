/*
 * Draws a column of index letters in equal bands and turns touches on them into jumps in a list.
 * setSourceData sorts the rows in place through IndexBarDataHelperImpl, optionally rebuilds the
 * letter list from their tags, and recomputes the band height that onDraw and onTouchEvent both
 * depend on. A touch maps its y position to a band, shows that letter and asks the layout manager
 * to scroll to the first row carrying the tag; lifting the finger hides the letter and clears the
 * pressed background.
 */
package com.garsavan.cubeware.widgets.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;
import com.garsavan.cubeware.widgets.indexbar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The A-Z bar at the side of a contact list. Touching a letter scrolls the list (through the
 * LayoutManager) to the first row of that letter and shows the letter in the pressed TextView, if
 * one is set. With setNeedRealIndex(true) the bar shows only the letters the data has.
 */
public class CubeIndexBar extends View {
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Starts with all 27 entries, A-Z then "#"; it is replaced only if setNeedRealIndex(true) is
     * in effect when setSourceData runs.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private boolean isNeedRealIndex;
    private boolean isSourceDatasAlreadySorted;
    /**
     * Kept by reference after sorting; getPosByTag searches it, so its order decides where a
     * letter scrolls to.
     */
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    private TextView mPressedShowTextView;
    private final IndexBarDataHelperImpl mDataHelper = new IndexBarDataHelperImpl();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPressedBackground = 0x39000000;
    /**
     * Height in px of each letter's band; it is 0 until the view has a height or when there are no
     * letters, and 0 disables the touch lookup.
     */
    private int mGapHeight;

    public CubeIndexBar(Context context) {
        this(context, null);
    }

    public CubeIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CubeIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12sp converted to px for the current display.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(0xFF666666);
    }

    public CubeIndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public CubeIndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public CubeIndexBar setPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    public CubeIndexBar setSourceDataAlreadySorted(boolean alreadySorted) {
        isSourceDatasAlreadySorted = alreadySorted;
        return this;
    }

    /**
     * The rows the bar indexes; they are sorted here unless setSourceDataAlreadySorted(true).
     */
    public CubeIndexBar setSourceData(List<? extends BaseIndexPinyinBean> sourceDatas) {
        // The helper sorts this same list object in place, so the caller's list, and any adapter
        // sharing it, see the new order.
        mSourceDatas = sourceDatas;
        if (sourceDatas != null && !isSourceDatasAlreadySorted) {
            mDataHelper.sortSourceData(sourceDatas);
        }
        if (isNeedRealIndex) {
            // Tags are collected in list order without duplicates, so on sorted data they come out
            // sorted; rows hidden from suspension or with no tag add nothing, and a null or empty
            // list leaves the bar empty.
            mIndexDatas = new ArrayList<>();
            if (sourceDatas != null) {
                for (BaseIndexPinyinBean bean : sourceDatas) {
                    String tag = bean.getBaseIndexTag();
                    if (bean.isShowSuspension() && tag != null && !mIndexDatas.contains(tag)) {
                        mIndexDatas.add(tag);
                    }
                }
            }
        }
        // Recomputed here because the letter count may have changed; before the first layout
        // getHeight() is 0, and onSizeChanged supplies the real height later.
        computeGapHeight();
        invalidate();
        return this;
    }

    /**
     * Gives the rows their pinyin and letters and sorts them A-Z, "#" last.
     */
    public void sortData(List<? extends BaseIndexPinyinBean> datas) {
        mDataHelper.sortSourceData(datas);
    }

    private void computeGapHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division: 540px of content for 27 letters gives 20px bands, and any remainder
        // stays unused at the bottom.
        mGapHeight = mIndexDatas.isEmpty() ? 0 : h / mIndexDatas.size();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeGapHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect bounds = new Rect();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            mPaint.getTextBounds(index, 0, index.length(), bounds);
            // fm.top is negative and fm.bottom positive, so half of the gap minus their sum puts
            // the text's vertical middle at the middle of band i.
            float baseline = getPaddingTop() + mGapHeight * i + (mGapHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(index, getWidth() / 2f - mPaint.measureText(index) / 2, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // No break, so the first touch already selects a letter, not only the moves after
                // it.
                setBackgroundColor(mPressedBackground);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (mGapHeight > 0 && !mIndexDatas.isEmpty()) {
                    // Band index from the y offset below the padding; with 20px bands, y=105 gives
                    // 5, which is "F" on the full list.
                    int i = (int) ((event.getY() - getPaddingTop()) / mGapHeight);
                    // Clamped so a finger dragged above or below the bar keeps selecting the first
                    // or last letter; y=600 with 20px bands gives 30, which becomes 26 ("#").
                    i = Math.max(0, Math.min(mIndexDatas.size() - 1, i));
                    onIndexPressed(mIndexDatas.get(i));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                // Every action other than down and move, not only up and cancel, ends the press.
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                break;
        }
        // Always consuming the event keeps this view receiving the rest of the gesture.
        return true;
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager != null) {
            int position = getPosByTag(text);
            if (position != -1) {
                // Offset 0 puts the matching row at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Linear search giving the index of the first row whose tag matches, or -1 when none does or
     * there is no data.
     */
    private int getPosByTag(String tag) {
        if (mSourceDatas == null || tag == null) {
            return -1;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }
}
