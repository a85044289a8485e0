package com.garsavan.cubeware.ui.chat.activity.imagepicker.ui.recommend;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;

import java.util.List;

/**
 * The row of heads of the chats a contact is recommended to, in the confirm dialog.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private final Context mContext;
    private final List<CubeForwardViewModel> mDataList;

    public RecommendAdapter(Context context, List<CubeForwardViewModel> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView head = new ImageView(mContext);
        int size = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        int margin = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(margin, margin, margin, margin);
        head.setLayoutParams(lp);
        return new ViewHolder(head);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CubeForwardViewModel model = mDataList.get(position);
        boolean group = model.cubeId != null && model.cubeId.startsWith("g");
        GlideUtil.loadCircleImage(model.face, mContext, holder.headIv, group ? R.drawable.default_head_group : R.drawable.default_head_user);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView headIv;

        ViewHolder(ImageView itemView) {
            super(itemView);
            headIv = itemView;
        }
    }
}
