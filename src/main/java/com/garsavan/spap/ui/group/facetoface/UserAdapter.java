/*
 * Binds each face-to-face member to a grid cell, setting the nickname text and loading user.face
 * as a circular avatar, with ic_user_face_default passed to the loader.
 */
package com.garsavan.spap.ui.group.facetoface;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.response.FaceToFace;

public class UserAdapter extends BaseRecyclerViewAdapter<FaceToFace.User, BaseRecyclerViewHolder> {

    private Context mContext;

    public UserAdapter(int layoutResId, Context context) {
        // Starts with no data; the activity supplies members through refreshDataList.
        super(layoutResId, null);
        //初始化grid适配器，需要指定item布局文件
        mContext = context;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, FaceToFace.User user, int position) {

        ImageView iv = (ImageView) holder.getView(R.id.head_iv);
        TextView tv = (TextView) holder.getView(R.id.nick_name_tv);

        tv.setText(user.nickname);
        GlideUtil.loadCircleImage(user.face, mContext, iv, R.drawable.ic_user_face_default);

    }
}
