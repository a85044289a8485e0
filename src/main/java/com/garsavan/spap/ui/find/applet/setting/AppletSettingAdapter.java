/*
 * Binds each AppletDBModel to a row showing its icon and name, and forwards taps on the remove
 * text to the listener the activity supplies. The same listener carries onMove(boolean), which the
 * activity uses to turn long-press drag on or off.
 */
package com.garsavan.spap.ui.find.applet.setting;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.drasalia.utils.glide.GlideRoundTransform;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;

import java.util.List;

public class AppletSettingAdapter extends BaseRecyclerViewAdapter<AppletDBModel, BaseRecyclerViewHolder> {
    /**
     * convert calls this without a null check, so it must be non-null.
     */
    private OnRemoveAndMoveListener mOnRemoveListener;

    public AppletSettingAdapter(List<AppletDBModel> appletList, OnRemoveAndMoveListener onRemoveListener) {
        super(R.layout.item_applet_setting, appletList);
        this.mOnRemoveListener = onRemoveListener;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, AppletDBModel appletDBModel, int position) {
        ImageView mIconIv = holder.getView(R.id.icon_iv);
        TextView mNameTV = holder.getView(R.id.name_tv);
        TextView mRemoveTv = holder.getView(R.id.remove_tv);
        ImageView mMoveIv = holder.getView(R.id.move_iv);
        // The icon is center-cropped, then given rounded corners; DiskCacheStrategy.SOURCE caches
        // the original download rather than the transformed result.
        Glide.with(mContext).load(appletDBModel.realmGet$icon())
                .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(mIconIv);
        mNameTV.setText(appletDBModel.realmGet$name());

        //设置移除的点击事件，通过 onRemoveAndMoveListener 回调
        mRemoveTv.setOnClickListener(v -> mOnRemoveListener.onRemove(appletDBModel,position));
    }
    public interface OnRemoveAndMoveListener{
        void onRemove(AppletDBModel model, int position);
        void onMove(boolean canMove);
    }
}
