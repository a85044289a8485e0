/*
 * Binds each applet record to a list row that shows its icon, loaded as a circle, and its name.
 * The row hides its separator line when it is the last item in the adapter's data list.
 */
package com.garsavan.spap.ui.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;

import java.util.List;

public class DiscoverAppletAdapter extends BaseRecyclerViewAdapter<AppletDBModel, BaseRecyclerViewHolder> {
    public DiscoverAppletAdapter(List<AppletDBModel> data) {
        super(R.layout.item_discover_applet, data);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder viewHolder, AppletDBModel item, int position) {
        ImageView avatarIv = viewHolder.getView(R.id.applet_iv);
        TextView nameTv = viewHolder.getView(R.id.applet_tv);
        ImageView lineIv = viewHolder.getView(R.id.line);
        // position + 1 equals the list size only for the last row. For example, with 5 rows, only
        // position 4 hides its line.
        if (position + 1 == getDataList().size()) {
            lineIv.setVisibility(View.GONE);
        }
        // Loads the icon into a circular image; R.drawable.default_img_failed is handed to the
        // loader along with it.
        GlideUtil.loadCircleImage(item.realmGet$icon(), mContext, avatarIv, R.drawable.default_img_failed);
        nameTv.setText(item.realmGet$name());
    }
}
