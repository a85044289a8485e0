/*
 * Binds each category row: it writes the category name and shows the tick icon only on the row
 * whose cgId equals mSelectedCategoryId, hiding it with GONE on every other row. The activity
 * changes that id on a tap and calls notifyDataSetChanged, so all rows are redrawn with the tick
 * in its new place.
 */
package com.garsavan.spap.ui.contact.managecategory.selectcategory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;

import java.util.List;

public class SelectCategoryAdapter extends BaseRecyclerViewAdapter<ContactCategoryViewModel,BaseRecyclerViewHolder>{
    /**
     * Public so the activity can move the selection; convert calls equals on it, so it must be
     * non-null before rows are bound.
     */
    public String mSelectedCategoryId;

    public SelectCategoryAdapter(int layoutResId, List<ContactCategoryViewModel> data, String selectedCategoryId) {
        super(layoutResId, data);
        mSelectedCategoryId = selectedCategoryId;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, ContactCategoryViewModel item, int pos) {
        TextView nameTv = (TextView) helper.getView(R.id.category_name_tv);
        ImageView selectIv = (ImageView) helper.getView(R.id.select_iv);
        nameTv.setText(item.cgName);
        LogUtil.i("当前分组列表=="+item.cgName);
        if (mSelectedCategoryId.equals(item.cgId)) {
            selectIv.setVisibility(View.VISIBLE);
        } else {
            selectIv.setVisibility(View.GONE);
        }
    }
}
