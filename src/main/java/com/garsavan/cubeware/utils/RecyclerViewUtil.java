/*
 * Scroll and position checks for a RecyclerView, mostly assuming a LinearLayoutManager. Each
 * method returns quietly, or false, on a null view, and the scroll methods bounds-check positions
 * against the adapter's item count.
 */
package com.garsavan.cubeware.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 滚动工具(线性布局)
 */
public class RecyclerViewUtil {

    private RecyclerViewUtil() {
    }

    private static int itemCount(RecyclerView recyclerView) {
        // No adapter counts as zero items, which makes every position check fail.
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    public static void scrollToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        int count = itemCount(recyclerView);
        if (count > 0) {
            recyclerView.scrollToPosition(count - 1);
        }
    }

    /**
     * 滚动使该项位于顶部
     */
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null || position < 0 || position >= itemCount(recyclerView)) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * 跳到被回复的消息：该项之前留出 count 项，使上文可见
     */
    public static void scrollToPositionForReply(RecyclerView recyclerView, int position, int count) {
        if (recyclerView == null || position < 0) {
            return;
        }
        // A negative count counts as 0 and the result is clamped at 0, e.g. position 10 with count
        // 3 gives 7, and position 2 with count 5 gives 0. scrollToPosition then checks the target
        // against the item count again.
        scrollToPosition(recyclerView, Math.max(position - Math.max(count, 0), 0));
    }

    public static void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null || position < 0 || position >= itemCount(recyclerView)) {
            return;
        }
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * 最后一项是否完全可见
     */
    public static boolean isScrollToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
            // With no completely visible item the position is -1, so an empty list reports true.
            return last >= itemCount(recyclerView) - 1;
        }
        // Other managers: the bottom is reached when the view can no longer scroll down.
        return !recyclerView.canScrollVertically(1);
    }

    /**
     * 列表已滑到底部(不能再向上滑动)
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Visible extent plus offset reaching the total range means nothing lies below.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }
}
