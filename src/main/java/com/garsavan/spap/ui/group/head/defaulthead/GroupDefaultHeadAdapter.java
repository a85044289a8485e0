/*
 * Binds each default face into a grid cell: it loads the image as a circle, sizes it to the cell,
 * and shows a check overlay on the selected face. Three fields hold the selection: the chosen face
 * id, a flag set on the first click, and the adapter position clicked last. A click records the
 * new id and notifies the activity's listener. It shows the overlay at once and rebinds the
 * previously clicked cell, whose overlay then hides because its id no longer matches.
 */
package com.garsavan.spap.ui.group.head.defaulthead;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.response.GroupDefaultHeadData;

import java.util.List;

public class GroupDefaultHeadAdapter extends BaseRecyclerViewAdapter<GroupDefaultHeadData.Faces, BaseRecyclerViewHolder> {

    /**
     * The chosen face's id; -1 means nothing has been picked yet.
     */
    private int mFaceId = -1;

    private boolean isSelector = false;
    /**
     * The position of the last clicked cell, or -1 before any click. It is used to clear that
     * cell's checkmark.
     */
    private int mIndex = -1;

    private OnItemClicklistener mOnItemClicklistener;

    public GroupDefaultHeadAdapter(List<GroupDefaultHeadData.Faces> list) {
        super(R.layout.item_group_default_head, list);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, GroupDefaultHeadData.Faces defaultHead, int position) {
        RelativeLayout rl = holder.getView(R.id.default_head_rl);
        ImageView iv = holder.getView(R.id.default_head_iv);
        ImageView cb = holder.getView(R.id.default_head_cb);

        GlideUtil.loadCircleImage(defaultHead.lface, mContext, iv, R.drawable.default_img_failed);
        // The cell's width is only known after layout, so sizing waits for the first global layout
        // pass.
        rl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // once sized, the listener goes: setting the sizes lays the row out again
                rl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The image and overlay become a square of the cell width minus
                // ScreenUtil.dip2px(20). For example, a 300 px cell with a 60 px margin gives a
                // 240 px square.
                int wh = rl.getWidth() - ScreenUtil.dip2px(20);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.width = wh;
                layoutParams.height = wh;
                iv.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) cb.getLayoutParams();
                layoutParams1.width = wh;
                layoutParams1.height = wh;
                cb.setLayoutParams(layoutParams1);
            }
        });

        // Visibility is set on every bind because recycled holders keep the previous row's state.
        if (mFaceId == defaultHead.faceId) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.INVISIBLE);
        }

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFaceId = defaultHead.faceId;
                isSelector = true;
                // The listener is called without a null check, so setOnItemClicklistener must be
                // called before the first click.
                mOnItemClicklistener.onItem(defaultHead, position);
                cb.setVisibility(View.VISIBLE);
                // Clicking the same cell twice rebinds it, but its id still matches mFaceId, so
                // its overlay stays visible.
                if (mIndex > -1) {
                    notifyItemChanged(mIndex);
                }
                mIndex = position;
            }
        });
    }

    public int getFaceId() {
        return mFaceId;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setOnItemClicklistener(OnItemClicklistener onItemClicklistener){
        mOnItemClicklistener = onItemClicklistener;
    }

    public interface OnItemClicklistener{
        void onItem(GroupDefaultHeadData.Faces defaultHead, int position);
    }
}
