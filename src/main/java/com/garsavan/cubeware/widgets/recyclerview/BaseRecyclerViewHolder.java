package com.garsavan.cubeware.widgets.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;

/**
 * Common holder of the cube lists: caches the child views looked up by id, so a row binds its views
 * with getView(id) without calling findViewById again on every bind.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mContext = itemView.getContext();
    }

    /**
     * 通过id获取控件，找过的控件缓存起来
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public BaseRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public BaseRecyclerViewHolder setText(int viewId, int resId) {
        TextView tv = getView(viewId);
        tv.setText(resId);
        return this;
    }

    public BaseRecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Loads url as a round head picture, with the default user head while loading and on failure.
     */
    public BaseRecyclerViewHolder setCircleImageResource(int viewId, String url) {
        return setCircleImageResource(viewId, url, R.drawable.default_head_user);
    }

    /**
     * Loads url as a round picture into the ImageView viewId; defaultResId shows while loading and
     * when the url is empty or fails.
     */
    public BaseRecyclerViewHolder setCircleImageResource(int viewId, String url, int defaultResId) {
        ImageView view = getView(viewId);
        GlideUtil.loadCircleImage(url, mContext, view, defaultResId);
        return this;
    }

    public BaseRecyclerViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseRecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
