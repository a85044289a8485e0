/*
 * Shows a list of phone contacts, each with a checkbox, and tracks which rows are selected by
 * adapter position. refreshDatas replaces the list and marks every row as selected. Tapping a row
 * toggles its entry and passes the new selection count to the listener. getSelector returns the
 * models currently selected. The type given at construction picks the row layout: type 1 shows the
 * remark and nickname in the add-friend block, and any other value shows only the remark in the
 * name view.
 */
package com.garsavan.spap.ui.contact.importcontact.operate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportContactOperateAdapter extends BaseRecyclerViewAdapter<PhoneContactViewModel, BaseRecyclerViewHolder> {
    private int type;
    private OnItemClickListener onItemClickListener;
    /**
     * Selected rows are keyed by position, not by model, so a key stays tied to a row index and
     * has to be rebuilt whenever the list changes.
     */
    private Map<Integer, PhoneContactViewModel> mSelectors = new HashMap<>();

    public ImportContactOperateAdapter(List<PhoneContactViewModel> dataList, OnItemClickListener onItemClickListener, int type) {
        super(R.layout.item_import_contact_operate, dataList);
        this.onItemClickListener = onItemClickListener;
        this.type = type;
    }

    /**
     * Clears the old selection and then puts every index from 0 to size-1. A refresh with three
     * contacts leaves keys 0, 1 and 2, so all three checkboxes draw as selected.
     */
    public void refreshDatas(List<PhoneContactViewModel> dataList){
        mSelectors.clear();
        for(int i =0;i< dataList.size();i++){
            mSelectors.put(i,dataList.get(i));
        }
        super.refreshDataList(dataList);
    }

    /**
     * Copies the selected models into a new list in HashMap key order, which need not match row
     * order.
     */
    public List<PhoneContactViewModel> getSelector() {
        List<PhoneContactViewModel> displayModels = new ArrayList<>();
        for (int key : mSelectors.keySet()) {
            displayModels.add(mSelectors.get(key));
        }
        return displayModels;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final PhoneContactViewModel model, final int position) {
        final LinearLayout contentLayout = (LinearLayout) holder.getView(R.id.content_ll);
        final TextView check = (TextView) holder.getView(R.id.check_tv);
        ImageView header = (ImageView) holder.getView(R.id.head_iv);
        TextView name = (TextView) holder.getView(R.id.name_tv);
        LinearLayout addFriendLayout = (LinearLayout)holder.getView(R.id.add_ll);
        // Type 1 swaps the plain name view for the add-friend block and fills it with the remark
        // and a formatted nickname.
        if (type==1){
            name.setVisibility(View.GONE);
            addFriendLayout.setVisibility(View.VISIBLE);

            TextView remark = (TextView) holder.getView(R.id.remark_tv);
            remark.setText(model.remarkMessage);

            TextView nickName = (TextView) holder.getView(R.id.nick_name_tv);
            nickName.setText(mContext.getString(R.string.nick_name,model.name));
        }else {
            name.setVisibility(View.VISIBLE);
            addFriendLayout.setVisibility(View.GONE);
            name.setText(model.remarkMessage);
        }
        GlideUtil.loadCircleImage(model.face, mContext, header, R.drawable.default_head_user);
        // The checkbox is redrawn from the selection map on every bind because a recycled view
        // keeps the previous row's background.
        if (mSelectors.containsKey(position)) {
            check.setBackgroundResource(R.drawable.ic_checkbox_selected);
        } else {
            check.setBackgroundResource(R.drawable.ic_checkbox_normal);
        }

        // Toggles this position and updates the checkbox in place without a rebind. The listener
        // then gets the number of selected keys: with three rows selected, one tap reports 2.
        contentLayout.setOnClickListener((view) -> {
            if (mSelectors.containsKey(position)) {
                mSelectors.remove(position);
                check.setBackgroundResource(R.drawable.ic_checkbox_normal);
            } else {
                mSelectors.put(position, model);
                check.setBackgroundResource(R.drawable.ic_checkbox_selected);
            }
            onItemClickListener.onItemClickListener(mSelectors.keySet().size());
        });

    }

    /**
     * Called after each toggle with the current number of selected rows.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int size);
    }
}
