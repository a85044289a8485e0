/*
 * Adapter for the report screen's photo grid. setImages copies the caller's list and appends a
 * blank ImageItem as the add tile while there is room. isAdded records whether that tile is
 * present, and onBindViewHolder uses it to draw the tile instead of a photo. Clicks go to the
 * owner through two listeners: a photo click reports its current adapter position, the tile
 * reports ReportActivity.IMAGE_ITEM_ADD, and a delete reports the photo's position.
 */
package com.garsavan.spap.ui.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.bean.ImageItem;
import com.garsavan.spap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The report screen's picked photos, followed by an "add" tile while fewer than maxImgCount are picked.
 * A click on the add tile reports position ReportActivity.IMAGE_ITEM_ADD.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteListener {
        void onDeleteImg(int position);
    }

    private final Context mContext;
    private final int maxImgCount;
    /**
     * Working copy: the photos in the caller's order, possibly followed by one placeholder item
     * for the add tile.
     */
    private List<ImageItem> mData;
    /**
     * True when the last item of mData is the add-tile placeholder rather than a photo.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;
    private OnDeleteListener deleteListener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // Copied, so appending the placeholder never changes the list the caller passed in.
        mData = new ArrayList<>(data);
        // The count is taken before the placeholder is added. With maxImgCount 9: 3 photos give 4
        // items, the last being the tile; 9 photos give 9 items and no tile.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return listener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        // Only the last position can be the tile, and only while isAdded holds.
        boolean addTile = isAdded && position == getItemCount() - 1;
        if (addTile) {
            holder.ivImg.setImageResource(R.drawable.ic_report_add_image);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(mData.get(position).path).into(holder.ivImg);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        holder.ivImg.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the click happens, not when the item is bound, so it
                // stays right after items above it were removed.
                listener.onItemClick(v, addTile ? ReportActivity.IMAGE_ITEM_ADD : holder.getAdapterPosition());
            }
        });
        holder.ivDelete.setOnClickListener(v -> {
            if (deleteListener != null) {
                // Photos come first in mData, in the caller's order, so this position is also the
                // photo's index in the list last given to setImages.
                deleteListener.onDeleteImg(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Includes the add tile when present.
        return mData.size();
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final ImageView ivDelete;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
