/*
 * Binds a grid of local photos and videos for a picker and keeps their selection in step with the
 * shared Result store and the limits in Setting. refreshData sorts incoming items newest first and
 * adds the sizes of those already marked selected to a running byte total. convert then draws each
 * cell and attaches tap handlers. Ticking a cell passes through size, count and max-reached checks
 * before adding to or removing from Result, updating totalSize and the unable flag, and telling
 * the listener. change() recomputes the max-reached flag from Result after outside changes and
 * redraws all cells.
 */
package com.garsavan.cubeware.ui.chat.activity.localresource.image.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.result.Result;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.setting.Setting;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PhotoAdapter extends BaseRecyclerViewAdapter<Photo, BaseRecyclerViewHolder> {
    private OnClickListener mListener;
    /**
     * Cell that singleSelector refreshes when it swaps the chosen photo for another.
     */
    private int singlePosition;
    /**
     * True once the selected count equals Setting.count; while it is set, taps on the selector can
     * only deselect.
     */
    private boolean unable;//已达到最大图片选择

    /** 附件总大小 MAX = 20M*/
    private long totalSize = 0;

    /**
     * Callbacks the hosting screen receives from this adapter's tap handlers.
     */
    public interface OnClickListener {
        /**
         * 图片点击事件
         */
        void onPhotoClick(int position, Photo photo);
        /**
         * 选中数量变化
         */
        void onSelectorChanged();

        /**
         * 超出最大选择
         */
        void onSelectorOutOfMax();
    }

    /**
     * The base adapter starts with an empty list and refreshData fills it, so totalSize already
     * includes preselected items before any cell is bound.
     */
    public PhotoAdapter(ArrayList<Object> photoList, OnClickListener listener) {
        super(R.layout.item_rv_photos_easy_photos, new ArrayList<>());
        mListener = listener;
        refreshData(photoList);
    }

    public void refreshData(ArrayList<Object> photoList) {
        ArrayList<Photo> photos = new ArrayList<>();
        // Every element must be a Photo or the cast throws ClassCastException. Only items already
        // flagged selected count toward totalSize, which is added to rather than reset.
        for (Object object : photoList) {
            Photo selectedPhoto = (Photo) object;
            if (selectedPhoto.selected) {
                totalSize += selectedPhoto.size;
            }
            photos.add(selectedPhoto);
        }

        Collections.sort(photos, new Comparator<Photo>() {
            //时间反序
            @Override
            public int compare(Photo o1, Photo o2) {
                // Descending by time: for times 5 and 9, compare(5, 9) returns 1, so the photo
                // with time 9 is placed first.
                return o1.time == o2.time ? 0 : o1.time < o2.time ? 1 : -1;
            }
        });

        refreshDataList(photos);
    }

    /**
     * 图片达到最大数量选中后，不可再被选中的操作，同时不被选中的无法被点击。
     */
    public void change() {
        // Uses equality with Setting.count, so the flag clears as soon as one photo leaves Result;
        // the full redraw lets every cell pick up the new state.
        unable = Result.count() == Setting.count;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Photo item, int position) {
        ImageView photoView = holder.getView(R.id.iv_photo);
        View coverLayer = holder.getView(R.id.view_cover_layer);
        RelativeLayout selectorRl = holder.getView(R.id.item_collect_rl);
        TextView selectorView = holder.getView(R.id.item_collect_ck);
        RelativeLayout rlDuration = holder.getView(R.id.rl_duration);
        TextView tvDuration = holder.getView(R.id.tv_duration);
        // Hide the duration badge first because a recycled cell can still show it from an earlier
        // video item; only the video branches turn it back on.
        rlDuration.setVisibility(View.GONE);

        updateSelector(coverLayer, selectorView, item.selected, item, position);

        // With GIF display on, .gif files load through loadGifAsBitmap; with it off they fall
        // through to the plain loadPhoto branch. A path or type ending in .gif or .mp4 selects the
        // branch.
        if (Setting.showGif) {
            if (item.path.endsWith(".gif") || item.type.endsWith(".gif")) {
                //显示gif
                Setting.imageEngine.loadGifAsBitmap(photoView.getContext(), item.path, photoView);
            } else if (item.path.endsWith(".mp4") || item.type.endsWith(".mp4")) {
                //显示视频
                GlideUtil.loadVideo(Uri.fromFile(new File(item.path)), photoView.getContext(),
                        photoView, R.drawable.chat_image_selector_bg);
                rlDuration.setVisibility(View.VISIBLE);
                tvDuration.setText("时长：" + timeParse(item.duration));
            } else {
                //显示图片
                Setting.imageEngine.loadPhoto(photoView.getContext(), item.path, photoView);
            }
        } else {
            if (item.path.endsWith(".mp4") || item.type.endsWith(".mp4")) {
                //显示视频
                GlideUtil.loadVideo(Uri.fromFile(new File(item.path)), photoView.getContext(),
                        photoView, R.drawable.chat_image_selector_bg);
                rlDuration.setVisibility(View.VISIBLE);
                tvDuration.setText("时长：" + timeParse(item.duration));
            } else {
                //显示图片
                Setting.imageEngine.loadPhoto(photoView.getContext(), item.path, photoView);
            }
        }

        selectorView.setVisibility(View.VISIBLE);
        selectorRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When writing mail, a new selection is refused if it would push the total past 20
                // × 1024 × 1024 = 20971520 bytes; e.g. 18 MiB already chosen plus a 3 MiB photo
                // stops here.
                if (!item.selected && Setting.isWriteMail && (totalSize + item.size > 20 * 1024 * 1024)) {
                    ToastUtil.showToast(mContext, "附件总大小不能超过20M");
                    return;
                }

                // This check only blocks adding, so a selected item can still be unticked at the
                // limit.
                if (!item.selected && Result.count() >= Setting.count) {
                    mListener.onSelectorOutOfMax();
                    return;
                }

                // At the limit only deselection is possible: the item leaves Result, its size is
                // subtracted, and every cell is redrawn so the others become selectable again.
                if (unable) {
                    if (item.selected) {
                        item.selected = false;
                        totalSize -= item.size;
                        Result.removePhoto(item);
                        if (unable) {
                            unable = false;
                        }
                        mListener.onSelectorChanged();
                        notifyDataSetChanged();
                    } else {
                        mListener.onSelectorOutOfMax();
                    }
                } else {
                    // Flip first, then follow the new state: true means add, false means remove.
                    item.selected = !item.selected;

                    if (item.selected) {
                        if (!Result.photos.isEmpty()) {
                            for (Photo photo : Result.photos) {
                                int imageOrVideo = FileUtil.isImageOrVideo(photo.name);
                            }
                        }
                        // The size is counted before the checks below so the mail limit is tested
                        // on the new total; the mail branch subtracts it again when rejecting.
                        totalSize += item.size;

                        // A result of 0 from FileUtil.isImageOrVideo applies a per-file cap of 20
                        // × 1024 × 1024 bytes.
                        int imageOrVideo1 = FileUtil.isImageOrVideo(item.name);
                        //如果是单独的图片，有大小限制
                        if (imageOrVideo1 == 0) {
                            if (item.size > 20L * 1024 * 1024) {
                                ToastUtil.showToast(mContext,"该图片过大，无法发送");
                                return;
                            }
                        }

                        // On rejection the size is taken back out, and the entry at this position
                        // is dropped from the adapter's list if the list still reaches that index.
                        if (Setting.isWriteMail && totalSize > 20L * 1024 * 1024) {
                            ToastUtil.showToast(mContext, "附件总大小不能超过20M");

                            totalSize -= item.size;
                            if (getDataList().size() > position) {
                                getDataList().remove(position);
                            }

                            return;
                        }

                        // Only this cell's views are updated directly; a full redraw follows only
                        // when this pick fills the last slot and sets unable.
                        Result.addPhoto(item);
                        selectorView.setBackgroundResource(R.drawable.ic_checkbox_bg_selected);
                        coverLayer.setVisibility(View.VISIBLE);
                        if (Result.count() == Setting.count) {
                            unable = true;
                            notifyDataSetChanged();
                        }
                    } else {
                        // Deselection subtracts the size, clears the max flag and redraws all
                        // cells, since any of them may have been shown as unselectable.
                        totalSize -= item.size;

                        selectorView.setBackgroundResource(R.drawable.ic_checkbox_bg_normal);
                        coverLayer.setVisibility(View.GONE);
                        Result.removePhoto(item);
                        if (unable) {
                            unable = false;
                        }
                        notifyDataSetChanged();
                    }

                    // Called after both adding and removing so the host can refresh its counts.
                    mListener.onSelectorChanged();

                }
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image only forwards the bound position and photo; selection is
                // handled by the selector area.
                mListener.onPhotoClick(position, item);
            }
        });
    }

    //单选处理
    private void singleSelector(Photo item, int position) {
        // Keeps at most one entry in Result: an empty Result gets the item, tapping the current
        // pick removes it, and tapping another replaces index 0 and refreshes both cells.
        if (!Result.isEmpty()) {
            if (Result.getPhotoPath(0).equals(item.path)) {
                Result.removePhoto(item);
                notifyItemChanged(position);
            } else {
                Result.removePhoto(0);
                Result.addPhoto(item);
                notifyItemChanged(singlePosition);
                notifyItemChanged(position);
            }
        } else {
            Result.addPhoto(item);
            notifyItemChanged(position);
        }
        mListener.onSelectorChanged();
    }

    //多选处理
    private void updateSelector(View coverLayer, TextView selectorView, boolean isSelected, Photo photo, int position) {
        // An item flagged selected is still drawn unticked when Result reports its selector number
        // as "0"; otherwise it gets the ticked background and the cover layer.
        if (isSelected) {
            if (Result.getSelectorNumber(photo).equals("0")) {
                selectorView.setBackgroundResource(R.drawable.ic_checkbox_bg_normal);
                coverLayer.setVisibility(View.GONE);
            } else {
                selectorView.setBackgroundResource(R.drawable.ic_checkbox_bg_selected);
                coverLayer.setVisibility(View.VISIBLE);
            }
        } else {
            selectorView.setBackgroundResource(R.drawable.ic_checkbox_bg_normal);
            coverLayer.setVisibility(View.GONE);
            selectorView.setText(null);
        }
    }

    //将封面时长转换为 分：秒
    public String timeParse(long duration) {
        String time = "";
        // Minutes come from whole 60000 ms blocks and the remainder is rounded to the nearest
        // second: 125400 ms gives minute 2, remainder 5400, second 5.
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);
        // Each part is zero-padded below 10, giving 02:05 in that example.
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

}
