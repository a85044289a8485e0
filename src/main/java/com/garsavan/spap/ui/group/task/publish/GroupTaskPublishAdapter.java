/*
 * RecyclerView adapter for the horizontal member row: each item loads the member's face into
 * face_iv as a circular image, falling back to the default avatar drawable. It starts with no
 * data, and the activity fills it through addDataList and refreshDataList.
 */
package com.garsavan.spap.ui.group.task.publish;

import android.content.Context;
import android.widget.ImageView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;

public class GroupTaskPublishAdapter extends BaseRecyclerViewAdapter<GroupTaskMemberViewModel, BaseRecyclerViewHolder> {

    private Context mContext;

    public GroupTaskPublishAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, GroupTaskMemberViewModel viewModel, int position) {
        ImageView faceIv = (ImageView) holder.getView(R.id.face_iv);
        GlideUtil.loadCircleImage(viewModel.face, mContext, faceIv ,R.drawable.ic_user_face_default);
    }
}
