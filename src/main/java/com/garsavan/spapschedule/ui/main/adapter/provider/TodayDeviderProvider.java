/*
 * Supplies the fixed item_sche_devider layout for divider rows (TYPE_DEVIDER) that mark the
 * current week; nothing is bound per item.
 */
package com.garsavan.spapschedule.ui.main.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.ui.bean.ScheduleDateEntity;
import com.garsavan.spapschedule.ui.main.adapter.ScheduleRvAdapter;

/**
 * 当前周的分割线
 */
public class TodayDeviderProvider extends BaseItemProvider<ScheduleDateEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return ScheduleRvAdapter.TYPE_DEVIDER;
    }

    @Override
    public int layout() {
        return R.layout.item_sche_devider;
    }

    /**
     * DateMap creates divider entities without content, so there is no data to put into the view.
     */
    @Override
    public void convert(BaseViewHolder helper, ScheduleDateEntity data, int position) {
    }
}
