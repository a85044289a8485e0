/*
 * A builder collects the empty text, the icon and their visibility. bindView then creates an
 * EmptyView, hidden at first, and inserts it right after the RecyclerView in the same parent with
 * the same layout params. update runs once at bind time, after every global layout, and on adapter
 * changes. It shows the empty view when there is no adapter or no rows, and switches the list the
 * opposite way. A shared weak map records the lists that update itself has hidden, so a list the
 * caller set to GONE is never made visible by it.
 */
package com.garsavan.cubeware.widgets.emptyview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Puts an EmptyView beside a RecyclerView (in the same parent, same place and size) and shows it
 * instead of the list whenever the list's adapter has no rows.
 */
public class EmptyViewUtil {

    public static class EmptyViewBuilder {
        /**
         * This map is static, so it is shared by every builder and binding. Weak keys let a list
         * that is no longer used be collected along with its entry.
         */
        private static final Map<RecyclerView, Boolean> sHiddenLists = new WeakHashMap<>();
        private final Context mContext;
        private int mEmptyTextRes;
        private CharSequence mEmptyText;
        private boolean mShowText = true;
        private int mIconSrc;
        private boolean mShowIcon = true;

        private EmptyViewBuilder(Context context) {
            mContext = context;
        }

        public static EmptyViewBuilder getInstance(Context context) {
            return new EmptyViewBuilder(context);
        }

        public EmptyViewBuilder setEmptyText(int resId) {
            mEmptyTextRes = resId;
            return this;
        }

        public EmptyViewBuilder setEmptyText(CharSequence text) {
            mEmptyText = text;
            return this;
        }

        public EmptyViewBuilder setShowText(boolean show) {
            mShowText = show;
            return this;
        }

        public EmptyViewBuilder setIconSrc(int resId) {
            mIconSrc = resId;
            return this;
        }

        public EmptyViewBuilder setShowIcon(boolean show) {
            mShowIcon = show;
            return this;
        }

        /**
         * Builds the EmptyView and ties it to recyclerView.
         */
        public EmptyView bindView(final RecyclerView recyclerView) {
            final EmptyView emptyView = new EmptyView(mContext);
            emptyView.setIcon(mIconSrc, mShowIcon);
            // Direct text wins over a resource id, and with neither the text is empty.
            CharSequence text = mEmptyText != null ? mEmptyText
                    : mEmptyTextRes != 0 ? mContext.getString(mEmptyTextRes) : "";
            emptyView.setText(text, mShowText);
            emptyView.setVisibility(View.GONE);
            if (recyclerView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) recyclerView.getParent();
                // Sharing the list's layout params places the empty view in the same spot and
                // size. When the list has no ViewGroup parent, the view is returned without being
                // added.
                parent.addView(emptyView, parent.indexOfChild(recyclerView) + 1, recyclerView.getLayoutParams());
            }
            // The global layout listener also catches an adapter that is set or replaced after
            // binding. The data observer below covers only the adapter present at this moment.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    update(recyclerView, emptyView);
                }
            });
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        update(recyclerView, emptyView);
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        update(recyclerView, emptyView);
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        update(recyclerView, emptyView);
                    }
                });
            }
            update(recyclerView, emptyView);
            return emptyView;
        }

        private static void update(RecyclerView recyclerView, EmptyView emptyView) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            boolean empty = adapter == null || adapter.getItemCount() == 0;
            int emptyVisibility = empty ? View.VISIBLE : View.GONE;
            // Visibility is set only when it differs, so repeated layout passes do not request
            // further layouts.
            if (emptyView.getVisibility() != emptyVisibility) {
                emptyView.setVisibility(emptyVisibility);
            }
            int listVisibility = empty ? View.GONE : View.VISIBLE;
            int current = recyclerView.getVisibility();
            // The list is hidden when it becomes empty and recorded in the map. Later, a GONE list
            // is shown again only if it is in the map. For example, a VISIBLE list that empties is
            // set to GONE and recorded, then made VISIBLE again when rows arrive. A list the
            // caller set to GONE while it has rows is not in the map, so it stays GONE.
            if (current != listVisibility && (current != View.GONE || sHiddenLists.containsKey(recyclerView))) {
                recyclerView.setVisibility(listVisibility);
                if (empty) sHiddenLists.put(recyclerView, Boolean.TRUE);
            }
            // Once the list has rows, its entry is removed, so a later GONE set by the caller is
            // respected.
            if (!empty) sHiddenLists.remove(recyclerView);
        }
    }
}
