/*
 * Binds each image address in the list to a row: Glide loads it into a center-cropped, rounded
 * image, and the row shows its left and right side images except at the ends of the list. A tap on
 * the row's image container goes to the single listener set through setOnItemClicklisener, along
 * with the row's position and address.
 */
package com.garsavan.spap.ui.find.applet.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.drasalia.utils.glide.GlideRoundTransform;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;

import java.util.List;

/**
 * 应用详情数据适配器
 */
public class AppletDetailsAdapter extends BaseRecyclerViewAdapter<String, BaseRecyclerViewHolder> {

    private OnItemClicklisener mOnItemClicklisener;

    public AppletDetailsAdapter(List<String> datas) {
        super(R.layout.item_applet_details, datas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, String item, int position) {
        LinearLayout layout = holder.getView(R.id.applet_iv_ll);
        ImageView ivApplet = holder.getView(R.id.applet_iv);
        Glide.with(mContext).load(item).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(ivApplet);

        ImageView ivLeft = holder.getView(R.id.applet_iv_left);
        ImageView ivRight = holder.getView(R.id.applet_iv_right);
        // Both images are reset to visible first because rows are recycled. Otherwise a row last
        // bound at an end would keep its hidden image.
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        // With 3 items, position 0 hides the left image, position 2 hides the right one, and
        // position 1 shows both. With a single item, only the left image is hidden, because the
        // else-if is never reached.
        if (position == 0) {
            ivLeft.setVisibility(View.GONE);
        } else if (position == getDataList().size() - 1) {
            ivRight.setVisibility(View.GONE);
        }
        // The listener field is read when the tap happens, so setOnItemClicklisener must have been
        // called before the first tap.
        layout.setOnClickListener(v -> mOnItemClicklisener.onItemClicklisener(position, item));
    }

    public interface OnItemClicklisener {
        void onItemClicklisener(int position, String item);
    }

    public void setOnItemClicklisener(OnItemClicklisener onItemClicklisener) {
        mOnItemClicklisener = onItemClicklisener;
    }
}
