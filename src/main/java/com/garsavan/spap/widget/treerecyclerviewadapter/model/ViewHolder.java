package com.garsavan.spap.widget.treerecyclerviewadapter.model;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;

/**
 * Row holder of the tree lists: finds (and remembers) the views of the row by id and sets their
 * text and pictures.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * Loads the picture at url into the ImageView as a circle, with the default head until it
     * arrives (or when it can not be loaded).
     */
    public ViewHolder setCircleImageResource(int viewId, String url) {
        ImageView imageView = getView(viewId);
        GlideUtil.loadCircleImage(url, mConvertView.getContext(), imageView, R.drawable.default_head_user);
        return this;
    }
}
