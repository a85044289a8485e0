/*
 * Base adapter for CardStackView: a subclass supplies onCreateView and bindView. The adapter keeps
 * the cards in mData and, once attach has linked it to a stack view, asks that view to refresh
 * after each change made through updateData or addData.
 */
package com.garsavan.spap.widget.cardstack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片堆叠视图的适配器
 * <p>
 * Holds its own copy of the cards' data (mData). setData only takes the new list in, updateData
 * takes it in and redraws the stack (null empties it), addData(position, item) inserts one card
 * and redraws.
 */
public abstract class StackAdapter<T> {

    protected final Context mContext;
    /**
     * Filled by copying elements in, so later changes to the caller's list do not reach it.
     */
    protected final List<T> mData = new ArrayList<>();
    private final LayoutInflater mInflater;
    private CardStackView mStackView;

    public StackAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Until this runs, notifyDataSetChanged does nothing, so changes made before attaching trigger
     * no refresh.
     */
    void attach(CardStackView stackView) {
        this.mStackView = stackView;
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public Context getContext() {
        return mContext;
    }

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void updateData(List<T> data) {
        setData(data);
        notifyDataSetChanged();
    }

    public void addData(int position, T item) {
        // Clamps position into 0..size: with 3 cards, 10 becomes 3 (appended) and -2 becomes 0.
        int index = Math.max(0, Math.min(position, mData.size()));
        mData.add(index, item);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mStackView != null) {
            mStackView.refreshView();
        }
    }

    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Every position has type 0 unless a subclass overrides this.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    CardStackView.ViewHolder createView(ViewGroup parent, int viewType) {
        return onCreateView(parent, viewType);
    }

    protected abstract CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);
}
