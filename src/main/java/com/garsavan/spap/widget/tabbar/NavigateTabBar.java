/*
 * Horizontal bar of equal-width tabs built in code. addTab creates each tab's views, records them
 * in a ViewHolder and wires its click to the listener. Selection, badge and dot calls look tabs up
 * by tabIndex, not by position. mSelectedIndex is the shared state: showSelected picks the icon
 * and title colour from it, and it is written to and read back from the view's saved state as a
 * Bundle. A click does not change the selection by itself.
 */
package com.garsavan.spap.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部导航栏
 * <p>
 * Tabs are added in order with addTab(TabParam(icon, selected icon, title, tabIndex)); tabIndex is
 * the number the screen uses for the tab (it may skip numbers when a tab is switched off). A tap
 * on a tab hands its ViewHolder to the OnTabSelectedListener; the screen then marks it with
 * selectIcon(tabIndex) (it may decide not to, e.g. for a tab that opens another page). Each tab can
 * carry a number badge (setRedNum / cancelRedNumt; more than 99 shows "99+") or a red dot
 * (setRedIMg / cancelRedIMg). The selected tab survives a rebuild of the screen: it is kept in the
 * view's own saved state and read back by onRestoreInstanceState(Bundle) from the key
 * KEY_SELECTED_INDEX when the screen put it there.
 */
public class NavigateTabBar extends LinearLayout {

    public static final String KEY_SELECTED_INDEX = "navigate_tab_bar_selected_index";

    private static final String STATE_SUPER = "super";

    private final List<ViewHolder> mViewHolders = new ArrayList<>();
    private OnTabSelectedListener mTabSelectListener;
    /**
     * Stays -1 until the first tab is added or selectIcon is called; on restore, -1 means there is
     * nothing to select.
     */
    private int mSelectedIndex = -1;
    private int mNormalTextColor = Color.parseColor("#FF999999");
    private int mSelectedTextColor = Color.parseColor("#FF3A8BF0");

    public NavigateTabBar(Context context) {
        this(context, null);
    }

    public NavigateTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigateTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void addTab(TabParam param) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;

        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int padding = (int) (4 * density);
        tab.setPadding(0, padding, 0, padding);

        FrameLayout iconFrame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        int iconSize = (int) (26 * density);
        // The icon is centred in a 44 x 26 dp frame, leaving 9 dp on each side, and the badge and
        // dot are pinned to the frame's top end corner.
        iconFrame.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * density));
        badge.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
        // The corner radius is half the 16 dp badge height, so the badge is round for one digit
        // and a pill shape for longer text.
        badge.setBackground(redShape(8 * density));
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                (int) (16 * density), Gravity.TOP | Gravity.END);
        iconFrame.addView(badge, badgeParams);

        View dot = new View(context);
        // A 4 dp radius on an 8 dp view makes a round dot.
        dot.setBackground(redShape(4 * density));
        dot.setVisibility(GONE);
        iconFrame.addView(dot, new FrameLayout.LayoutParams((int) (8 * density), (int) (8 * density), Gravity.TOP | Gravity.END));

        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int) (44 * density), iconSize);
        tab.addView(iconFrame, frameParams);

        TextView title = new TextView(context);
        title.setText(param.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        final ViewHolder holder = new ViewHolder();
        holder.tabParam = param;
        holder.tabIndex = param.tabIndex;
        holder.tabIcon = icon;
        holder.tabTitle = title;
        holder.badgeView = badge;
        holder.dotView = dot;
        holder.tabView = tab;
        mViewHolders.add(holder);
        // The holder is captured, so the listener gets the tab that was tapped, whatever its
        // position.
        tab.setOnClickListener(v -> {
            if (mTabSelectListener != null) {
                mTabSelectListener.onTabSelected(holder);
            }
        });
        // Zero width with weight 1 shares the bar's width equally among the tabs.
        addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The first tab shows selected until the screen selects another one.
        if (mSelectedIndex < 0) {
            mSelectedIndex = holder.tabIndex;
        }
        // A tab added after selectIcon(n) for its own index n also shows as selected.
        showSelected(holder, holder.tabIndex == mSelectedIndex);
    }

    private static GradientDrawable redShape(float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#FFF25B5B"));
        shape.setCornerRadius(radius);
        return shape;
    }

    public void setTabSelectListener(OnTabSelectedListener tabSelectListener) {
        this.mTabSelectListener = tabSelectListener;
    }

    /**
     * 选中tabIndex对应的tab
     */
    public void selectIcon(int tabIndex) {
        // An index that matches no tab leaves every tab unselected, but it is still kept and
        // returned by getSelectedIndex.
        mSelectedIndex = tabIndex;
        for (ViewHolder holder : mViewHolders) {
            showSelected(holder, holder.tabIndex == tabIndex);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private void showSelected(ViewHolder holder, boolean selected) {
        holder.tabIcon.setImageResource(selected ? holder.tabParam.iconSelectedResId : holder.tabParam.iconResId);
        holder.tabTitle.setTextColor(selected ? mSelectedTextColor : mNormalTextColor);
    }

    /**
     * 数字角标
     */
    public void setRedNum(int tabIndex, int count) {
        ViewHolder holder = find(tabIndex);
        if (holder == null) {
            return;
        }
        // Zero or less hides only the badge; a dot hidden when the badge appeared stays hidden
        // until setRedIMg is called again.
        if (count <= 0) {
            holder.badgeView.setVisibility(GONE);
            return;
        }
        // The badge and dot share a corner, so showing the badge hides the dot. A count of 150
        // shows as 99+, and 7 shows as 7.
        holder.dotView.setVisibility(GONE);
        holder.badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        holder.badgeView.setVisibility(VISIBLE);
    }

    public void cancelRedNumt(int tabIndex) {
        ViewHolder holder = find(tabIndex);
        if (holder != null) {
            holder.badgeView.setVisibility(GONE);
        }
    }

    /**
     * 红点提示（count大于0时显示）
     */
    public void setRedIMg(int tabIndex, int count) {
        ViewHolder holder = find(tabIndex);
        if (holder == null) {
            return;
        }
        // The dot shows only while count is above zero and no badge is visible, so a visible badge
        // always wins.
        holder.dotView.setVisibility(count > 0 && holder.badgeView.getVisibility() != VISIBLE ? VISIBLE : GONE);
    }

    public void cancelRedIMg(int tabIndex) {
        ViewHolder holder = find(tabIndex);
        if (holder != null) {
            holder.dotView.setVisibility(GONE);
        }
    }

    /**
     * Linear search by tabIndex. With two tabs of the same index, the first one added is returned;
     * null means no such tab, and the callers then do nothing.
     */
    private ViewHolder find(int tabIndex) {
        for (ViewHolder holder : mViewHolders) {
            if (holder.tabIndex == tabIndex) {
                return holder;
            }
        }
        return null;
    }

    /**
     * 页面重建时恢复选中的tab
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the key from a Bundle the screen filled itself; without the key nothing changes.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SELECTED_INDEX)) {
            selectIcon(savedInstanceState.getInt(KEY_SELECTED_INDEX));
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is nested under STATE_SUPER so it is kept beside the selected index.
        // Android saves view state only for views that have an id.
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        bundle.putInt(KEY_SELECTED_INDEX, mSelectedIndex);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            // A value of -1, meaning nothing was selected or the key is missing, leaves the
            // current selection as it is.
            if (bundle.getInt(KEY_SELECTED_INDEX, -1) >= 0) {
                selectIcon(bundle.getInt(KEY_SELECTED_INDEX));
            }
        } else {
            // Any other state type goes to the parent unchanged.
            super.onRestoreInstanceState(state);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder newSelect);
    }

    /**
     * One tab of the bar.
     */
    public static class ViewHolder {
        public TabParam tabParam;
        /**
         * Copied from tabParam.tabIndex when the tab is added; find and selectIcon match on this
         * copy.
         */
        public int tabIndex;
        public ImageView tabIcon;
        public TextView tabTitle;
        public TextView badgeView;
        public View dotView;
        public View tabView;
    }

    /**
     * What a tab shows: its icon, its icon when selected, its title, and its index.
     */
    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;
        public int tabIndex;

        public TabParam(int iconResId, int iconSelectedResId, String title, int tabIndex) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
            this.tabIndex = tabIndex;
        }
    }
}
