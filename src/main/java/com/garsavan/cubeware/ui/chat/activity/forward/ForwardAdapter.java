/*
 * Fills each item_forward row of a recycler list with the face image of one CubeForwardViewModel,
 * drawn as a circle by GlideUtil.
 */
package com.garsavan.cubeware.ui.chat.activity.forward;

import android.widget.ImageView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.List;

public class ForwardAdapter extends BaseRecyclerViewAdapter<CubeForwardViewModel, BaseRecyclerViewHolder> {


    public ForwardAdapter(List<CubeForwardViewModel> datas) {
        super(R.layout.item_forward, datas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, CubeForwardViewModel item, int position) {
        ImageView forwardView = (ImageView) helper.getView(R.id.forward_iv);
        // The drawable default_img_failed is passed to GlideUtil together with the face value and
        // target view.
        GlideUtil.loadCircleImage(item.face,mContext,forwardView,R.drawable.default_img_failed);
    }
}
