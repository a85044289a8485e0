/*
 * Draws month header rows (TYPE_MONTH) by putting the entity's content, such as the year-and-month
 * label DateMap builds, into the item_sche_month layout. Taps and long taps only show a short
 * toast with the adapter position. Returning true from the long-tap handler marks that event as
 * consumed.
 */
package com.garsavan.spapschedule.ui.main.adapter.provider;

import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.ui.bean.ScheduleDateEntity;
import com.garsavan.spapschedule.ui.main.adapter.ScheduleRvAdapter;

public class MonthItemProvider extends BaseItemProvider<ScheduleDateEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return ScheduleRvAdapter.TYPE_MONTH;
    }

    @Override
    public int layout() {
        return R.layout.item_sche_month;
    }

    @Override
    public void convert(BaseViewHolder helper, ScheduleDateEntity data, int position) {
        helper.setText(R.id.tv_month,data.getContent());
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
