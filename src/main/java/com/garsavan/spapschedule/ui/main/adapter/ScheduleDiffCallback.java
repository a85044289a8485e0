/*
 * Tells the list diffing which schedule rows are the same row and whether their shown data
 * changed, so only real differences are redrawn. Row identity comes from the entity's own isSame
 * check. Content equality compares text and date, and no partial-update payload is produced.
 */
package com.garsavan.spapschedule.ui.main.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.garsavan.spapschedule.ui.bean.ScheduleDateEntity;

import java.util.List;

public class ScheduleDiffCallback extends BaseQuickDiffCallback<ScheduleDateEntity> {

    public ScheduleDiffCallback(List<ScheduleDateEntity> data) {
        super(data);
    }

    @Override
    protected boolean areItemsTheSame(ScheduleDateEntity oldItem, ScheduleDateEntity newItem) {
        return oldItem.isSame(newItem);
    }

    @Override
    protected boolean areContentsTheSame(ScheduleDateEntity oldItem, ScheduleDateEntity newItem) {
        // 5: today divider
        if (oldItem.getType() == 5
                &&newItem.getType() == 5)
        {
            // Two divider rows carry no content, so they count as unchanged whatever dates they
            // hold.
            return true;
        }
        // getDate() must not be null on the old item. getContent() may be null on both sides,
        // because TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(oldItem.getContent(), newItem.getContent())
                    && oldItem.getDate().equals(newItem.getDate());
    }

    @Override
    protected Object getChangePayload(ScheduleDateEntity oldItem, ScheduleDateEntity newItem) {
        // A null payload means a changed row is rebound in full rather than partially.
        return null;
    }

}
