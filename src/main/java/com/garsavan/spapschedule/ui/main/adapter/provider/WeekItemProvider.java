/*
 * Draws week header rows (TYPE_WEEK) by showing the entity's content, the week number and date
 * range built by DateMap.createData, in item_sche_week. Taps and long taps only show a toast with
 * the adapter position. Returning true from the long-tap handler marks that event consumed.
 */
package com.garsavan.spapschedule.ui.main.adapter.provider;

import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.ui.bean.ScheduleDateEntity;
import com.garsavan.spapschedule.ui.main.adapter.ScheduleRvAdapter;

public class WeekItemProvider extends BaseItemProvider<ScheduleDateEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return ScheduleRvAdapter.TYPE_WEEK;
    }

    @Override
    public int layout() {
        return R.layout.item_sche_week;
    }

    @Override
    public void convert(BaseViewHolder helper, ScheduleDateEntity data, int position) {
        helper.setText(R.id.tv_week,data.getContent());
    }

    @Override
    public void onClick(BaseViewHolder helper, ScheduleDateEntity data, int position) {
        Toast.makeText(mContext, "click " + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, ScheduleDateEntity data, int position) {
        Toast.makeText(mContext, "longClick " + position, Toast.LENGTH_SHORT).show();
        return true;
    }

}
