package com.garsavan.cubeware.widgets.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout list adapter of the cube screens: each row inflates layoutResId and a subclass fills
 * it in convert. Row clicks and long clicks go to the OnItemClickListener with the row's position.
 *
 * @param <T> row data
 * @param <H> holder type
 */
public abstract class BaseRecyclerViewAdapter<T, H extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<H> {
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mDataList;
    protected OnItemClickListener mOnItemClickListener;
    /** views shown above the rows; positions given to convert and the listener leave them out */
    private final List<View> mHeaderViews = new ArrayList<>();
    private static final int TYPE_HEADER = 0x10000;

    public BaseRecyclerViewAdapter(int layoutResId, List<T> dataList) {
        this.mLayoutResId = layoutResId;
        this.mDataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public BaseRecyclerViewAdapter(List<T> dataList) {
        this(0, dataList);
    }

    /**
     * Turns off the change animation of recyclerView, so that a refreshed row does not flash.
     */
    public static void closeRecyclerViewAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        if (animator instanceof DefaultItemAnimator) {
            animator.setChangeDuration(0);
        }
    }

    /**
     * Puts view above the rows (e.g. an "@all" row); it takes no item clicks.
     */
    public void addHeaderView(View view) {
        if (view != null && !mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (mHeaderViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + position;
        }
        return 0;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
            View header = mHeaderViews.get(viewType - TYPE_HEADER);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return createViewHolder(header);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutResId(viewType), parent, false);
        H holder = createViewHolder(view);
        bindItemClick(holder);
        return holder;
    }

    /**
     * The layout of a row of viewType; one layout for all rows here.
     */
    protected int getLayoutResId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    protected H createViewHolder(View view) {
        return (H) new BaseRecyclerViewHolder(view);
    }

    protected void bindItemClick(final H holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - mHeaderViews.size();
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - mHeaderViews.size();
                if (mOnItemClickListener != null && position >= 0) {
                    return mOnItemClickListener.onItemLongClick(v, holder, position);
                }
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        int headers = mHeaderViews.size();
        if (position < headers) {
            return;
        }
        convert(holder, getItem(position - headers), position - headers);
    }

    /**
     * Fills the row at position with item.
     */
    protected abstract void convert(H holder, T item, int position);

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + (mDataList == null ? 0 : mDataList.size());
    }

    public T getItem(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getData(int position) {
        return getItem(position);
    }

    /**
     * Replaces the rows with a copy of dataList (null clears the list) and redraws.
     */
    public void refreshDataList(List<T> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (dataList != mDataList) {
            mDataList.clear();
            if (dataList != null) {
                mDataList.addAll(dataList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Takes dataList itself as the rows (not a copy) and redraws.
     */
    public void setNewData(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mDataList.add(data);
        notifyItemInserted(mDataList.size() - 1 + mHeaderViews.size());
    }

    public void addData(int position, T data) {
        mDataList.add(position, data);
        notifyItemInserted(position + mHeaderViews.size());
    }

    /**
     * Replaces the row at position.
     */
    public void setData(int position, T data) {
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.set(position, data);
        notifyItemChanged(position + mHeaderViews.size());
    }

    public void addDataList(List<T> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int start = mDataList.size();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(start + mHeaderViews.size(), dataList.size());
    }

    public void removeData(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.remove(position);
        notifyItemRemoved(position + mHeaderViews.size());
        notifyItemRangeChanged(position + mHeaderViews.size(), mDataList.size() - position);
    }

    /**
     * Removes all rows.
     */
    public void removeDataList() {
        if (mDataList != null) {
            mDataList.clear();
        }
        notifyDataSetChanged();
    }

    public void notifyDataChange() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Row clicks; T names the row data type for the callers that like to spell it out.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, BaseRecyclerViewHolder holder, int position);

        boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position);
    }
}
