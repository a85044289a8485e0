/*
 * Binds a group member into a list row with a circular avatar and a name. The name can be styled
 * by the current search key, which the owning screen pushes in through setKey before each refresh.
 */
package com.garsavan.spap.ui.group.task.detail.compile.deloradd.member;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

public class GroupTaskMembersAdapter  extends BaseRecyclerViewAdapter<GroupMemberViewModel, BaseRecyclerViewHolder> {
    private Context mContext;
    /**
     * Search key from the last setKey call. It is null until the first search, and an empty string
     * once the search box is cleared.
     */
    private String mKey;

    public GroupTaskMembersAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        mContext = context;
    }

    public void setKey(String key) {
        mKey = key;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, GroupMemberViewModel item, int position) {
        ImageView headIv = holder.getView(R.id.head_iv);
        TextView nameTv = holder.getView(R.id.nick_name_tv);
        // The remark wins over the nickname when it is non-empty; e.g. remark "Li" and nickname
        // "Lee" shows "Li". That name, the key and the tips_text colour all go to
        // StringUtil.textSpanColor.
        nameTv.setText(StringUtil.textSpanColor(mContext,TextUtils.isEmpty(item.memberRemark) ? item.nickName : item.memberRemark,mKey,R.color.tips_text));
        GlideUtil.loadCircleImage(item.memberFace, mContext, headIv, R.drawable.ic_user_face_default);
    }
}
