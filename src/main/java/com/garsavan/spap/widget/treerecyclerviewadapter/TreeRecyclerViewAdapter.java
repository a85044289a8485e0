/*
 * Keeps a flat list of visible rows, rebuilt from mFristDatas and the open indexes, and serves
 * RecyclerView from it, using each row's layout id as its view type. Binding hands every row the
 * adapter and the member-id list, so rows can call back into setSelect and setCall. A tap changes
 * the open set, rebuilds the flat list and then tells the click listener. After any change to
 * mFristDatas the flat list has to be rebuilt, because positions come only from it.
 */
package com.garsavan.spap.widget.treerecyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.ui.group.select.onSelectListener;
import com.garsavan.spap.widget.treerecyclerviewadapter.listener.ItemClickListener;
import com.garsavan.spap.widget.treerecyclerviewadapter.listener.ItemLongClickListener;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的两级列表（分组 -> 成员）
 * <p>
 * mFristDatas are the first-level rows (categories, group kinds), given by the screen and changed
 * by it in place; mExpendItemPosition holds the indexes in mFristDatas of the open ones. The rows
 * shown are each first-level row followed, when it is open, by its children. notifyDataChange
 * makes the children anew from the data and redraws. A tap on a first-level row that can open
 * opens or closes it (onExpand / onCollapse), a tap on a child runs its onClick; then the
 * ItemClickListener hears of it. Child rows report a pick (setSelect) to the onSelectListener and
 * a call button (setCall) to the OnCallListener.
 */
public class TreeRecyclerViewAdapter<T extends TreeParentItem> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;

    /**
     * Held as given, so the screen's later changes to this list show up at the next rebuild.
     */
    public List<T> mFristDatas;

    /**
     * Holds positions, not rows: an entry stays on whatever row is at that index, so it means the
     * same row only while mFristDatas keeps its order. Duplicates are kept out because onItemClick
     * removes one entry per tap.
     */
    public List<Integer> mExpendItemPosition = new ArrayList<>();

    private final List<Long> mOldMemberList;
    /**
     * Each parent is followed, when its index is open, by its children. Parents A (2 children) and
     * B (3 children), with only index 1 open, give A, B, b1, b2, b3: five rows.
     */
    private final List<TreeItem> mShowItems = new ArrayList<>();

    private ItemClickListener mItemClickListener;
    private ItemLongClickListener mItemLongClickListener;
    private onSelectListener mOnSelectListener;
    private OnCallListener mOnCallListener;

    public TreeRecyclerViewAdapter(Context context, List<T> datas) {
        this(context, datas, null);
    }

    public TreeRecyclerViewAdapter(Context context, List<T> datas, List<Long> oldMemberList) {
        this.mContext = context;
        this.mFristDatas = datas == null ? new ArrayList<>() : datas;
        this.mOldMemberList = oldMemberList;
        rebuild();
    }

    /**
     * 数据变化后刷新
     */
    public void notifyDataChange() {
        rebuild();
        notifyDataSetChanged();
    }

    /**
     * 展开第position个一级条目
     */
    public void setExpandPosition(int position) {
        if (!mExpendItemPosition.contains(position)) {
            mExpendItemPosition.add(position);
        }
        rebuild();
        notifyDataSetChanged();
    }

    private void rebuild() {
        mShowItems.clear();
        for (int i = 0; i < mFristDatas.size(); i++) {
            T parent = mFristDatas.get(i);
            // Every parent remakes its children here, open or not, so child objects are new after
            // each rebuild and state kept only on an old child is gone.
            parent.rebuildChilds();
            mShowItems.add(parent);
            if (mExpendItemPosition.contains(i)) {
                List<TreeItem> childs = parent.getChilds();
                mShowItems.addAll(childs);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, and onCreateViewHolder inflates it directly;
        // rows with the same layout share recycled holders.
        return mShowItems.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final TreeItem item = mShowItems.get(position);
        // Set before binding so the item can read the member ids and call setSelect or setCall.
        // Both are set on every bind because rebuild remakes the items.
        item.adapter = this;
        item.mOldMemberList = mOldMemberList;
        item.onBindViewHolder(holder);
        // Listeners are replaced on every bind, since a recycled holder may now show another item.
        holder.getConvertView().setOnClickListener(v -> onItemClick(item));
        holder.getConvertView().setOnLongClickListener(v -> {
            if (mItemLongClickListener == null) {
                // Not consumed, so the press falls through to the view's default handling.
                return false;
            }
            if (item instanceof TreeParentItem) {
                mItemLongClickListener.onParentLongClick((TreeParentItem) item);
            } else {
                mItemLongClickListener.onChildLongClick(item);
            }
            return true;
        });
    }

    private void onItemClick(TreeItem item) {
        if (item instanceof TreeParentItem) {
            TreeParentItem parent = (TreeParentItem) item;
            // This is -1 when the parent is no longer in mFristDatas; the open state is then left
            // alone, but the click listener is still told.
            int index = mFristDatas.indexOf(parent);
            if (parent.canExpandOrCollapse() && index >= 0) {
                if (mExpendItemPosition.contains(index)) {
                    // Boxed so List.remove drops this value; remove(int) would drop the entry at
                    // that position instead.
                    mExpendItemPosition.remove(Integer.valueOf(index));
                    parent.onCollapse();
                } else {
                    mExpendItemPosition.add(index);
                    parent.onExpand();
                }
                // The open set is changed before onExpand or onCollapse run, and the rebuild comes
                // after them.
                notifyDataChange();
            }
            if (mItemClickListener != null) {
                mItemClickListener.onParentClick(parent);
            }
        } else {
            item.onClick();
            if (mItemClickListener != null) {
                mItemClickListener.onChildClick(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mShowItems.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.mItemLongClickListener = itemLongClickListener;
    }

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.mOnCallListener = onCallListener;
    }

    /**
     * 子项选中状态切换
     */
    public void setSelect(FriendLastViewModel model) {
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(model);
        }
    }

    /**
     * 子项的呼叫按钮
     */
    public void setCall(String cubeId) {
        if (mOnCallListener != null) {
            mOnCallListener.onCall(cubeId);
        }
    }

    public interface OnCallListener {
        void onCall(String cubeId);
    }
}
