/*
 * Adapter for a single-choice list of ClassificationBean rows. convert draws each row's name and
 * an icon chosen by its color value, and sets the selected state from item.selected.
 * notifyItemClicked keeps exactly one non-null item selected and redraws only the rows whose flag
 * changed. getSelectedDatas then reports the first selected item.
 */
package com.garsavan.spapschedule.ui.create.classification;

import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.ui.bean.ClassificationBean;

import java.util.List;

public class ClassificationAdapter extends BaseRecyclerViewAdapter<ClassificationBean,
        BaseRecyclerViewHolder> {
    public ClassificationAdapter(int layoutResId,
                                 List<ClassificationBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseRecyclerViewHolder helper, ClassificationBean item, int position) {
        // The row layout must contain these three ids, since each row is looked up and cast on
        // every bind.
        TextView optionNameTv = (TextView) helper.getView(R.id.optionNameTv);
        ImageView optionStatusIv = (ImageView) helper.getView(R.id.optionStatusIv);
        ImageView optionIconIv = (ImageView) helper.getView(R.id.optionIconIv);

        optionNameTv.setText(item.name);
        optionIconIv.setImageResource(getIconResId(item));
        // Both views share one selected state, so any state-based styling on the name and the
        // status icon follows item.selected together.
        if (item.selected) {
            optionNameTv.setSelected(true);
            optionStatusIv.setSelected(true);
        } else {
            optionNameTv.setSelected(false);
            optionStatusIv.setSelected(false);
        }
    }

    /**
     * Maps color 1 to the calendar icon, 2 to the task icon and 3 to the birthday icon. Any other
     * value also falls back to the calendar icon.
     */
    private int getIconResId(ClassificationBean item){
        int iconId;

        switch (item.color){

            case 1:{
                iconId = R.mipmap.sc_schuble_calendar_icon;
                break;
            }
            case 2:{
                iconId = R.mipmap.sc_task_icon;
                break;
            }
            case 3:{
                iconId = R.mipmap.sc_birthday_icon;
                break;
            }
            default:{
                iconId = R.mipmap.sc_schuble_calendar_icon;
                break;
            }
        }

        return iconId;
    }

    /**
     * Returns the first selected non-null item, skipping null entries. It returns null for a null
     * or empty list or when nothing is selected.
     */
    public ClassificationBean getSelectedDatas() {
        if (mDataList == null || mDataList.size() <= 0) {
            return null;
        }

        for (int index = 0; index < mDataList.size(); index++) {
            ClassificationBean bean = mDataList.get(index);
            if (bean != null && bean.selected) {
                return bean;
            }
        }

        return null;
    }

    public void notifyItemClicked(int position) {
        // Out-of-range positions, such as the -1 a stale holder can report, are ignored.
        if (position < 0 || position >= mDataList.size()) {
            return;
        }

        if (mDataList.size() <= 0) {
            return;
        }

        for (int index = 0; index < mDataList.size(); index++) {
            ClassificationBean bean = mDataList.get(index);
            if (bean == null) {
                continue;
            }

            // Example: with rows [selected, unselected, unselected], a tap on position 2 deselects
            // and redraws row 0, then selects and redraws row 2, and leaves row 1 alone. Tapping
            // the row that is already selected keeps it selected and still redraws it.
            if (index == position) {
                bean.selected = true;
                notifyItemChanged(index);
            } else if (bean.selected) {
                bean.selected = false;
                notifyItemChanged(index);
            }
        }
    }
}
