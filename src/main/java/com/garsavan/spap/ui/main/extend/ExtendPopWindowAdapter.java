/*
 * Binds a list of icon-and-title entries into item_more cells and reports taps on each cell's icon
 * to a listener, identified by the cell's adapter position. The list is kept by reference, so the
 * adapter shows whatever that list holds when RecyclerView asks for counts and bindings.
 */
package com.garsavan.spap.ui.main.extend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;

import java.util.List;

public class ExtendPopWindowAdapter extends RecyclerView.Adapter<ExtendPopWindowAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener listener;
    /**
     * Backing items, read directly by getItemCount and onBindViewHolder; it must not be null.
     */
    private List<ExtendPopWindowAdapterData> mList;

    public ExtendPopWindowAdapter(Context mContext, List<ExtendPopWindowAdapterData> mList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.mList = mList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so RecyclerView can add the view itself
        // while the cell still gets the parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExtendPopWindowAdapterData popWindowBean = mList.get(position);
        holder.mTextView.setText(popWindowBean.title);
        holder.mImageView.setImageResource(popWindowBean.resId);
        // Only the icon is clickable; a tap on the title text reports nothing. The position is the
        // one captured at bind time, and the listener is called without a null check, so a
        // listener must always be supplied.
        holder.mImageView.setOnClickListener(v -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the title and icon views once per inflated cell so that rebinding only sets the
     * text, the image and the click handler.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mImageView;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.textView);
            mImageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
