/*
 * Shows a list of local images and videos in cells built in code and keeps the set of ticked
 * items. bindData replaces the list shown, onBindViewHolder loads the thumbnail and wires the
 * clicks, and toggle adds or removes a tick within the limit. mSelected survives bindData, so
 * ticks stay when another folder's list is bound. mSelectorNumber is the running count for the
 * whole picker: it is raised and lowered here and overwritten by setSelectorNumber. Tick changes
 * go to the OnImgItemSelected callback, while opening, refusals and resets go to
 * OnFileSelectChangedListener.
 */
package com.garsavan.cubeware.ui.chat.activity.filemanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.activity.filemanager.OnImgItemSelected;
import com.garsavan.cubeware.ui.chat.activity.filemanager.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Grid of the phone's pictures / videos in the file picker: a tap opens the picture or video, the
 * box in the corner ticks it. At most maxSelectNum files may be ticked in the whole picker
 * (setSelectorNumber gives how many are ticked elsewhere).
 */
public class PVFileAdapter extends RecyclerView.Adapter<PVFileAdapter.ViewHolder> {
    private final Context mContext;
    private final int mMaxSelectNum;
    private final boolean mShowCheckBox;
    private final boolean mEnablePreview;
    private final List<LocalMedia> mMedias = new ArrayList<>();
    /**
     * Membership uses LocalMedia.equals, which compares paths, so a fresh object for the same file
     * counts as ticked.
     */
    private final List<LocalMedia> mSelected = new ArrayList<>();
    /**
     * Picker-wide tick count; it is never lowered below 0 here.
     */
    private int mSelectorNumber;
    private OnFileSelectChangedListener mListener;
    private OnImgItemSelected mOnImgItemSelected;

    /**
     * @param maxSelectNum  most files to tick
     * @param showCheckBox  whether the tick boxes show
     * @param enablePreview whether a tap opens the file
     */
    public PVFileAdapter(Context context, int maxSelectNum, boolean showCheckBox, boolean enablePreview) {
        this.mContext = context;
        this.mMaxSelectNum = maxSelectNum;
        this.mShowCheckBox = showCheckBox;
        this.mEnablePreview = enablePreview;
    }

    /**
     * Copies the entries into the adapter's own list; null shows an empty grid. Ticks in mSelected
     * are kept.
     */
    public void bindData(List<LocalMedia> medias) {
        mMedias.clear();
        if (medias != null) {
            mMedias.addAll(medias);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller change the ticks.
     */
    public List<LocalMedia> getSelectedImages() {
        return mSelected;
    }

    /**
     * Files ticked in the whole picker.
     */
    public void setSelectorNumber(int selectorNumber) {
        mSelectorNumber = selectorNumber;
    }

    public void setOnFileSelectChangedListener(OnFileSelectChangedListener listener) {
        mListener = listener;
    }

    public void setOnImgItemSelected(OnImgItemSelected onImgItemSelected) {
        mOnImgItemSelected = onImgItemSelected;
    }

    /**
     * Clears all ticks.
     */
    public void reset() {
        // A copy is taken before clearing so each removed entry can still be passed to
        // onImgRemove. The picker count drops by that many, floored at 0, e.g. 5 with 3 removed
        // gives 2.
        List<LocalMedia> removed = new ArrayList<>(mSelected);
        mSelected.clear();
        mSelectorNumber = Math.max(0, mSelectorNumber - removed.size());
        if (mOnImgItemSelected != null) {
            for (LocalMedia media : removed) {
                mOnImgItemSelected.onImgRemove(media);
            }
        }
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onReset();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cell height is a quarter of the parent's measured width, e.g. 1080 px gives 270 px.
        // Before the parent is measured its width is 0 and the cell falls back to MATCH_PARENT.
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 4 : ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout cell = new FrameLayout(mContext);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView picture = new ImageView(mContext);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView duration = new TextView(mContext);
        duration.setTextColor(Color.WHITE);
        duration.setTextSize(12);
        duration.setPadding(6, 2, 6, 2);
        // The duration label sits at the bottom right over the thumbnail and is shown only for
        // videos.
        cell.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        CheckBox check = new CheckBox(mContext);
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return new ViewHolder(cell, picture, duration, check);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocalMedia media = mMedias.get(position);
        Glide.with(mContext).load(android.net.Uri.fromFile(new File(media.getPath())))
                .placeholder(R.drawable.chat_image_selector_bg).error(R.drawable.default_img_failed)
                .centerCrop().into(holder.picture);
        if (media.getType() == LocalMedia.TYPE_VIDEO) {
            // Milliseconds become minutes and seconds, e.g. 125000 ms gives 125 s and "02:05".
            // Minutes are not wrapped into hours, so 3725 s shows "62:05".
            long s = media.getDuration() / 1000;
            holder.duration.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            holder.duration.setVisibility(View.VISIBLE);
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        holder.check.setVisibility(mShowCheckBox ? View.VISIBLE : View.GONE);
        // The box reacts through its click listener, not a change listener, so setting its state
        // here for a recycled cell does not run toggle.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(mSelected.contains(media));
        // Clicking the box flips it before this runs; toggle then sets it to match mSelected.
        holder.check.setOnClickListener(v -> toggle(media, holder));
        holder.itemView.setOnClickListener(v -> {
            // A tap opens the file only when preview is on and a listener is set; otherwise the
            // whole cell acts as the tick box. getAdapterPosition can return NO_POSITION if the
            // item was removed before the tap is handled.
            if (mEnablePreview && mListener != null) {
                mListener.onPictureClick(media, holder.getAdapterPosition());
            } else {
                toggle(media, holder);
            }
        });
    }

    /**
     * Removes the tick if present, otherwise adds one unless the limit is reached, then sets the
     * box from mSelected so it never shows a state the list does not hold.
     */
    private void toggle(LocalMedia media, ViewHolder holder) {
        if (mSelected.contains(media)) {
            mSelected.remove(media);
            mSelectorNumber = Math.max(0, mSelectorNumber - 1);
            if (mOnImgItemSelected != null) {
                mOnImgItemSelected.onImgRemove(media);
            }
        } else {
            // Uses the larger of the picker count and the local ticks, so the limit holds even if
            // setSelectorNumber was given a number lower than what is ticked here. For example,
            // with a limit of 9 and 9 ticked anywhere, the tick is refused.
            if (Math.max(mSelectorNumber, mSelected.size()) >= mMaxSelectNum) {
                // The click has already ticked the box, so it is unticked before returning.
                holder.check.setChecked(false);
                if (mListener != null) {
                    mListener.onSelectorOverstep();
                }
                return;
            }
            mSelected.add(media);
            mSelectorNumber++;
            if (mOnImgItemSelected != null) {
                mOnImgItemSelected.onImgSelected(media);
            }
        }
        holder.check.setChecked(mSelected.contains(media));
    }

    @Override
    public int getItemCount() {
        return mMedias.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView duration;
        final CheckBox check;

        ViewHolder(View itemView, ImageView picture, TextView duration, CheckBox check) {
            super(itemView);
            this.picture = picture;
            this.duration = duration;
            this.check = check;
        }
    }

    public interface OnFileSelectChangedListener {
        /**
         * All ticks were cleared.
         */
        void onReset();

        /**
         * A tap on a picture or video (to open it).
         */
        void onPictureClick(LocalMedia media, int position);

        /**
         * A tick beyond the maximum was refused.
         */
        void onSelectorOverstep();
    }
}
