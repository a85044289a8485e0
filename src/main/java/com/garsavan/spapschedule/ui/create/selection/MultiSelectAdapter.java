/*
 * Renders MultiSelectBean rows and keeps the selection state on the beans themselves. convert
 * copies each bean's selected flag onto its name and status views, notifyItemClicked flips the
 * flag at one position and redraws that row, and getSelectedDatas gathers the flagged beans in
 * list order. Any number of rows can be selected at the same time.
 */
package com.garsavan.spapschedule.ui.create.selection;

import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.ui.bean.MultiSelectBean;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectAdapter extends BaseRecyclerViewAdapter<MultiSelectBean, BaseRecyclerViewHolder> {

    public MultiSelectAdapter(int layoutId, List<MultiSelectBean> datas) {
        super(layoutId, datas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, MultiSelectBean item, int position) {
        TextView optionNameTv = (TextView) holder.getView(R.id.optionNameTv);
        ImageView optionStatusIv = (ImageView) holder.getView(R.id.optionStatusIv);
        optionNameTv.setText(item.optionName);
        // False is set explicitly because holders are reused and may still carry an earlier row's
        // selected state.
        if (item.selected) {
            optionNameTv.setSelected(true);
            optionStatusIv.setSelected(true);
        } else {
            optionNameTv.setSelected(false);
            optionStatusIv.setSelected(false);
        }
    }

    /**
     * Returns a new list, empty when nothing is chosen, holding the same bean objects; e.g. flags
     * set on rows 0 and 2 of three give [row 0, row 2].
     */
    public List<MultiSelectBean> getSelectedDatas() {
        List<MultiSelectBean> data = new ArrayList<>();
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                MultiSelectBean bean = mDataList.get(i);
                if (bean != null && bean.selected) {
                    data.add(bean);
                }
            }
        }
        return data;
    }

    public void notifyItemClicked(int position) {
        // Out-of-range positions such as -1 are ignored.
        if (position < 0 || position >= mDataList.size()) {
            return;
        }

        if (mDataList.size() > 0) {
            MultiSelectBean bean = mDataList.get(position);
            bean.selected = !bean.selected;
            notifyItemChanged(position);
        }
    }
}
