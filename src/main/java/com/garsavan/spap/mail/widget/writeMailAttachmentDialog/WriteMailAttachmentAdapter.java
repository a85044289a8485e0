/*
 * Shows local images in a list, each with a checkbox, and tracks which ones the user picks.
 * Tapping an image flips its checkbox, records the new state under its imageID in mMap and adds or
 * removes the item in mImageList. It then reports the selected count to the listener. convert sets
 * each checkbox from mMap, because row views are recycled. The owning dialog reads the picks
 * through getImageList.
 */
package com.garsavan.spap.mail.widget.writeMailAttachmentDialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.bean.ImageItem;
import com.garsavan.spap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteMailAttachmentAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    private Context mContext;
    /**
     * Selection state keyed by imageID; an absent key counts as unselected.
     */
    private Map<Long, Boolean> mMap = new HashMap<>();
    /**
     * Selected items in the order they were tapped; getImageList returns this live list, not a
     * copy.
     */
    private List<ImageItem> mImageList = new ArrayList<>();
    private ItemClickListener mItemClickListener;

    public WriteMailAttachmentAdapter(int layoutResId, List<ImageItem> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public List<ImageItem> getImageList() {
        return mImageList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImageItem item) {
        ImageView image = helper.getView(R.id.item_mail_write_iv);
        final CheckBox checkBox = helper.getView(R.id.item_mail_write_cb);
        // Both branches must set the checkbox, since a recycled row still shows the previous
        // item's checked state.
        if (mMap.containsKey(item.imageID)) {//根据imageID集合，判断当前ImageID对应的CheckBox 是否被选中
            if (mMap.get(item.imageID)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setChecked(false);
        }
        // The path is a plain file system path, so the file scheme is prefixed to form a URI for
        // loading.
        String uri = "file://" + item.path;
        GlideUtil.loadImage(uri, mContext, image, 0);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible checkbox decides the toggle; it matches mMap because convert set it
                // from the map.
                if (checkBox.isChecked()) {//判断CheckBox的状态
                    checkBox.setChecked(false);
                    mMap.put(item.imageID, false);//CheckBox取消选中状态后，更新集合中当前ImageID对应的状态
                    mImageList.remove(item);//从选中列表中移除当前图片
                } else {
                    checkBox.setChecked(true);
                    mMap.put(item.imageID, true);//CheckBox选中状态后，更新集合中当前ImageID对应的状态
                    mImageList.add(item);//存放选中的图片
                }
                // Runs after every tap with the new total, e.g. two picks and then one unpick
                // report 1. The listener must be set with setOnItemClickListener before any row is
                // tapped.
                mItemClickListener.onItemClickListener(mImageList.size());
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    interface ItemClickListener {
        void onItemClickListener(int iamgeCount);
    }
}
