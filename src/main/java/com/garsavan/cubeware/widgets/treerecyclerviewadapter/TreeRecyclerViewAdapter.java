/*
 * Flattens first-level rows and the children of folded-out rows into the single row list a
 * RecyclerView shows. rebuild walks mFristDatas in order, links each parent and child to this
 * adapter, and puts a parent's children right after it when its index is in mExpendItemPosition.
 * The view type of a row is its layout id, which onCreateViewHolder inflates directly. A tap on a
 * parent toggles its index, calls onExpand or onCollapse, rebuilds and redraws, then tells the
 * ItemClickListener, while a tap on a child only tells the listener. The shown rows are derived
 * state, so any change to mFristDatas or mExpendItemPosition appears only after notifyDataChange.
 */
package com.garsavan.cubeware.widgets.treerecyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.common.selectcontacts.onSelectListener;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.listener.ItemClickListener;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.TreeParentItem;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list of the contact pickers: the first-level rows (mFristDatas, e.g. categories) fold
 * out into their children (contacts). mExpendItemPosition holds the indexes in mFristDatas of the
 * rows folded out. The adapter also keeps the count of contacts picked, and hands a pick on to the
 * onSelectListener.
 */
public class TreeRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final Context mContext;
    /** first-level rows, the caller's own list (it may change it and call notifyDataChange) */
    public List<? extends TreeParentItem> mFristDatas;
    /** indexes in mFristDatas of the rows folded out */
    public List<Integer> mExpendItemPosition = new ArrayList<>();
    /**
     * The rows the RecyclerView sees, and what adapter positions index into. With parents A
     * (children A1, A2) and B and mExpendItemPosition [0], it is A, A1, A2, B at positions 0 to 3.
     */
    private final List<TreeItem> mShowDatas = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    private onSelectListener mOnSelectListener;
    /**
     * Only stored here: callers keep it up to date through setmSelectedCount, and the adapter
     * never changes it itself.
     */
    private int mSelectedCount;

    public TreeRecyclerViewAdapter(Context context, List<? extends TreeParentItem> firstDatas) {
        this.mContext = context;
        // A null list becomes an empty one, so rebuild and indexOf need no null checks.
        this.mFristDatas = firstDatas == null ? new ArrayList<TreeParentItem>() : firstDatas;
        rebuild();
    }

    public Context getContext() {
        return mContext;
    }

    private void rebuild() {
        mShowDatas.clear();
        for (int i = 0; i < mFristDatas.size(); i++) {
            TreeParentItem parent = mFristDatas.get(i);
            // Every row is linked, hidden children too, so a child can reach the adapter (for
            // example setSelect) as soon as it is shown.
            parent.setAdapter(this);
            mShowDatas.add(parent);
            List<TreeItem> childs = parent.getChilds();
            for (TreeItem child : childs) {
                child.setAdapter(this);
                child.setParentItem(parent);
            }
            // The int is boxed, so contains compares by value. A parent whose index is absent
            // stays folded in.
            if (mExpendItemPosition.contains(i)) {
                mShowDatas.addAll(childs);
            }
        }
    }

    /**
     * Rebuilds the rows from mFristDatas (after it changed) and redraws.
     */
    public void notifyDataChange() {
        rebuild();
        notifyDataSetChanged();
    }

    /**
     * Folds out the first-level row at position (index in mFristDatas).
     */
    public void setExpandPosition(int position) {
        // Only records the index. The rows appear after the next notifyDataChange, because the
        // constructor has already built the list.
        if (!mExpendItemPosition.contains(position)) {
            mExpendItemPosition.add(position);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnSelectListener(onSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * A contact was picked or unpicked in a child row.
     */
    public void setSelect(String cubeId, CubeForwardViewModel viewModel) {
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(cubeId, viewModel);
        }
    }

    public int getSelectedCount() {
        return mSelectedCount;
    }

    public void setmSelectedCount(int selectedCount) {
        mSelectedCount = selectedCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with the same layout id share holders, and that id is the viewType inflated below.
        return mShowDatas.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a reused holder reports the row it shows
                // now. The -1 returned while a layout is pending fails the range check.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < mShowDatas.size()) {
                    onItemClick(mShowDatas.get(position));
                }
            }
        });
        return holder;
    }

    private void onItemClick(TreeItem item) {
        if (item instanceof TreeParentItem) {
            TreeParentItem parent = (TreeParentItem) item;
            // indexOf uses equals. It gives -1 for a parent no longer in mFristDatas, which skips
            // the toggle but still tells the listener.
            int index = mFristDatas.indexOf(parent);
            if (parent.canExpandOrCollapse() && index >= 0) {
                if (mExpendItemPosition.contains(index)) {
                    // Integer.valueOf makes this remove(Object), the stored index. remove(int)
                    // would drop whatever sits at that list position instead.
                    mExpendItemPosition.remove(Integer.valueOf(index));
                    parent.onCollapse();
                } else {
                    mExpendItemPosition.add(index);
                    parent.onExpand();
                }
                notifyDataChange();
            }
            // Called after the toggle, so the listener sees the new fold state. It is also called
            // for parents that cannot fold.
            if (mItemClickListener != null) {
                mItemClickListener.onParentClick(parent);
            }
        } else if (mItemClickListener != null) {
            mItemClickListener.onChildClick(item);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row binds itself, so the adapter needs no per-type code.
        mShowDatas.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return mShowDatas.size();
    }
}
