/*
 * Backs a checkbox list of phone contacts that works in one of two modes, add or invite, fixed by
 * the type passed to the constructor. Selection lives in a map from row position to a checked
 * flag, not on the contacts. refreshDataList and addRefreshDataList rebuild that map whenever the
 * list is replaced, and convert reads and writes it as rows are bound and tapped. Each change to a
 * row's flag recounts the map and reports the total through ItemListener, and getSelectorPhones
 * turns the flagged positions back into contacts.
 */
package com.garsavan.spap.ui.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.ui.main.addorinvite.AddOrInviteDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddInviteAdapter extends BaseRecyclerViewAdapter<PhoneContactViewModel, BaseRecyclerViewHolder> {

    /**
     * Keyed by adapter position, so entries only hold for the list last passed to refreshDataList
     * or addRefreshDataList, since both clear and refill it.
     */
    private Map<Integer, Boolean> mSelectorMap = new HashMap<>();
    private Context mContext;
    /**
     * Compared with AddOrInviteDialogActivity.ADD and INVITE; any other value makes
     * refreshDataList leave the map empty.
     */
    private int type;
    private ItemListener itemListener;

    public AddInviteAdapter(Context context, int type) {
        super(R.layout.item_add_invite, null);
        mContext = context;
        this.type = type;
    }


    @Override
    public void refreshDataList(List<PhoneContactViewModel> list) {
        // The adapter keeps the caller's list object itself, so removals the caller makes on that
        // list show after the next notify.
        mDataList = list;
        mSelectorMap.clear();
        // With three contacts, add mode gives {0:true, 1:true, 2:true} and invite mode gives
        // {0:true, 1:false, 2:false}, so in invite mode only the first contact starts selected.
        if (type == AddOrInviteDialogActivity.ADD) {
            //默认全选
            for (int i = 0; i < mDataList.size(); i++) {
                mSelectorMap.put(i, true);
            }
        } else if (type == AddOrInviteDialogActivity.INVITE) {
            //默认第一条选中
            for (int i = 0; i < mDataList.size(); i++) {
                if (i == 0) {
                    mSelectorMap.put(i, true);
                } else {
                    mSelectorMap.put(i, false);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces the list with every row unselected; the activity's select-all toggle uses it to
     * clear the selection.
     */
    public void addRefreshDataList(List<PhoneContactViewModel> list) {
        mDataList = list;
        mSelectorMap.clear();
        //默认不选中
        for (int i = 0; i < mDataList.size(); i++) {
            mSelectorMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, PhoneContactViewModel model, int position) {
        LinearLayout layout = holder.getView(R.id.content_ll);
        ImageView headIv = holder.getView(R.id.user_head_iv_left);
        LinearLayout addLayout = holder.getView(R.id.add_ll);
        TextView addRemarkTv = holder.getView(R.id.add_remark_tv);
        TextView addNameTv = holder.getView(R.id.add_name_tv);

        LinearLayout inviteLayout = holder.getView(R.id.invite_ll);
        TextView inviteNameTv = holder.getView(R.id.invite_name_tv);

        CheckBox statusCB = holder.getView(R.id.status_cb);
        //判断通讯录是否有头像
        if (!TextUtils.isEmpty(model.face)) {
            Uri uri = Uri.parse(model.face);
            GlideUtil.loadCircleImage(uri, mContext, headIv, R.drawable.default_head_group);
        } else {
            GlideUtil.loadCircleImage(model.face, mContext, headIv, R.drawable.default_head_group);
        }
        if (type == AddOrInviteDialogActivity.ADD) {
            addLayout.setVisibility(View.VISIBLE);
            inviteLayout.setVisibility(View.GONE);

            // Shows the remark if present, else the first phone number, so phones must hold at
            // least one entry whenever remarkMessage is empty.
            String remarkName = TextUtils.isEmpty(model.remarkMessage) ? model.phones.get(0) : model.remarkMessage;
            addRemarkTv.setText(remarkName);
            addNameTv.setText("昵称：" + model.name);
            GlideUtil.loadCircleImage(model.face, mContext, headIv, R.drawable.default_head_group);
        } else if (type == AddOrInviteDialogActivity.INVITE) {

            addLayout.setVisibility(View.GONE);
            inviteLayout.setVisibility(View.VISIBLE);
            String remarkName = TextUtils.isEmpty(model.remarkMessage) ? model.phones.get(0) : model.remarkMessage;
            inviteNameTv.setText(remarkName);

            if (!TextUtils.isEmpty(model.face)) {
                GlideUtil.loadCircleImage(Uri.parse(model.face), mContext, headIv, R.drawable.default_head_group);
            } else {
                GlideUtil.loadCircleImage("", mContext, headIv, R.drawable.default_head_group);
            }
        }
        // 复用的视图仍带着上一个位置的监听，先移除再设置选中状态
        statusCB.setOnCheckedChangeListener(null);
        // The map must hold an entry for every bound position, as both refresh methods ensure; an
        // empty map binds the row unchecked.
        if (mSelectorMap != null && !mSelectorMap.isEmpty() && mSelectorMap.get(position)) {
            statusCB.setChecked(true);
        } else {
            statusCB.setChecked(false);
        }

        // Captures the bound position; itemListener must be set before the user touches a row, and
        // the reported count is recomputed from the whole map.
        statusCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSelectorMap.put(position, isChecked);
            itemListener.onItemClickListener(position, model, getSelectorCount());
        });
        // Toggles from the map, not the checkbox; setChecked on a changed state also fires the
        // checkbox listener above, which records the same value and reports the count before this
        // handler reports it again.
        layout.setOnClickListener(v -> {
            //更换选择状态
            if (mSelectorMap.get(position)) {
                mSelectorMap.put(position, false);
                statusCB.setChecked(false);
            } else {
                mSelectorMap.put(position, true);
                statusCB.setChecked(true);
            }
            itemListener.onItemClickListener(position, model, getSelectorCount());
        });

    }

    /**
     * Counts true entries, e.g. {0:true, 1:false, 2:true} gives 2.
     */
    private int getSelectorCount() {
        int number = 0;
        Set<Integer> mapSet = mSelectorMap.keySet();
        for (Integer integer : mapSet) {
            if (mSelectorMap.get(integer)) {
                number = number + 1;
            }
        }
        return number;
    }

    /**
     * Maps each selected position back to its contact in mDataList; the result follows the map's
     * key iteration order, not necessarily row order, and is empty when nothing is selected.
     */
    public List<PhoneContactViewModel> getSelectorPhones() {
        List<PhoneContactViewModel> list = new ArrayList<>();
        Set<Integer> mapSet = mSelectorMap.keySet();
        for (Integer integer : mapSet) {
            if (mSelectorMap.get(integer)) {
                list.add(mDataList.get(integer));
            }
        }
        return list;
    }


    /**
     * Called after each selection change with the row, its contact and the new selected total.
     */
    public interface ItemListener {
        void onItemClickListener(int position, PhoneContactViewModel model, int number);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
