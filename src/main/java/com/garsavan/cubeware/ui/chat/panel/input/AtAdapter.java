package com.garsavan.cubeware.ui.chat.panel.input;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;

import java.util.List;

/**
 * Rows of the @ member list: head and shown name. A tap on a row comes as an item-child click of
 * the row (R.id.at_member_ll).
 */
public class AtAdapter extends BaseQuickAdapter<CubeGroupMemberViewModel, BaseViewHolder> {

    public AtAdapter(int layoutResId, List<CubeGroupMemberViewModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CubeGroupMemberViewModel item) {
        helper.setText(R.id.at_member_name_tv, item.getShowName());
        GlideUtil.loadCircleImage(item.getUserFace(), helper.getConvertView().getContext(),
                helper.getView(R.id.at_member_head_iv), R.drawable.default_head_user);
        helper.addOnClickListener(R.id.at_member_ll);
    }
}
