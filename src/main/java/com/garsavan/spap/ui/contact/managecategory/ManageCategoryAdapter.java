/*
 * Binds each category row's name and a remove icon. Tapping the icon calls the activity's
 * showDeleteDialog, unless the row is first or flagged default, which shows a toast instead.
 */
package com.garsavan.spap.ui.contact.managecategory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;

import java.util.List;

public class ManageCategoryAdapter extends BaseRecyclerViewAdapter<ContactCategoryViewModel, BaseRecyclerViewHolder> {

    /**
     * Typed as the concrete activity so the remove icon can call its showDeleteDialog.
     */
    private ManageCategoryActivity activity;
    private Context mContext;

    public ManageCategoryAdapter(int itemLayoutId, List<ContactCategoryViewModel> list, Context context, ManageCategoryActivity activity) {
        super(itemLayoutId, list);
        this.mContext = context;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, ContactCategoryViewModel item, int position) {
        ImageView removeIv = (ImageView) holder.getView(R.id.remove_iv);
        TextView categoryNameTv = (TextView) holder.getView(R.id.category_name_tv);
        categoryNameTv.setText(item.cgName);
        removeIv.setVisibility(View.VISIBLE);
        removeIv.setOnClickListener(v -> {
            // Uses the position captured at bind time, so the first row is always refused whatever
            // its isDefault flag is.
            if(position != 0 && !item.isDefault) {
                activity.showDeleteDialog(item);
            } else {
                ToastUtil.showToast(mContext, mContext.getString(R.string.category_default_not_delete));
            }
        });
    }
}
