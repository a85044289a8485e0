/*
 * Binds group members to rows that show an avatar, a name and a role badge, and opens a member
 * detail screen on tap. The activity hands it a list and a search key through refresh. With an
 * empty key each row shows the member's remark, or else the nickname. Otherwise SearchHelper picks
 * the text to show and the key is coloured within it. The list is held by reference, as passed in.
 */
package com.garsavan.spap.ui.message.chat.history.membersearch;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.SearchHelper;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.ui.message.chat.history.membersearchdetail.MemberSearchDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MemberSearchAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private Context mContext;
    private List<GroupMemberViewModel> groupMemberList = new ArrayList<>();
    private String key;
    private SearchHelper mHelper = null;
    private String mGroupName;

    public MemberSearchAdapter(Context context) {
        mContext = context;
        mHelper = new SearchHelper();
    }

    /**
     * Replaces list, key and group name together and redraws every row. The list must be non-null,
     * since getItemCount reads its size.
     */
    public void refresh(String groupName, List<GroupMemberViewModel> groupMemberList, String key) {
        mGroupName = groupName;
        this.groupMemberList = groupMemberList;
        this.key = key;
        notifyDataSetChanged();
    }

    /**
     * Changes the key without redrawing; rows pick it up on the next bind, such as the refresh the
     * activity makes right after.
     */
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_member, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ImageView headIv = (ImageView) holder.getView(R.id.contact_head_iv);
        ImageView roleIv = (ImageView) holder.getView(R.id.role_label_iv);
        TextView nameTv = (TextView) holder.getView(R.id.contacts_name_tv);

        // Rows are recycled, so visibility is reset on every bind.
        nameTv.setVisibility(View.VISIBLE);

        GroupMemberViewModel memberViewModel = groupMemberList.get(position);
        if (memberViewModel != null) {
            //加载头像
            GlideUtil.loadCircleImage(memberViewModel.memberFace, mContext, headIv, R.drawable.default_head_user);

            if (TextUtils.isEmpty(key)) {
                //昵称
                String name;
                if (TextUtils.isEmpty(memberViewModel.memberRemark)) {
                    name = memberViewModel.nickName;
                } else {
                    name = memberViewModel.memberRemark;
                }
                nameTv.setText(name);
            } else {
                // Remark, nickname and spapId are offered to SearchHelper, and the text it returns
                // is coloured wherever the key appears.
                String searchContent = mHelper.getRule1Result(key, memberViewModel.memberRemark, memberViewModel.nickName, memberViewModel.spapId);
                nameTv.setText(StringUtil.searchContentSpanColor(mContext, searchContent, key, R.color.tips_text));
            }

            // The badge comes from memberRole here: 2 draws the owner badge and 1 the manager
            // badge. Any other value hides the badge, so a recycled row does not keep an old one.
            if (memberViewModel.memberRole == 2) {
                //群主
                roleIv.setImageResource(R.drawable.ic_group_main);
                roleIv.setVisibility(View.VISIBLE);
            } else if (memberViewModel.memberRole == 1) {
                //管理员
                roleIv.setImageResource(R.drawable.ic_group_manager);
                roleIv.setVisibility(View.VISIBLE);
            } else {
                roleIv.setVisibility(View.GONE);
            }
        }

        // The position is captured at bind time and the member is read from the list at tap. The
        // detail screen gets the remark, or else the nickname, as the display name.
        holder.getConvertView().setOnClickListener(v -> {
            GroupMemberViewModel model = groupMemberList.get(position);
            MemberSearchDetailActivity.start(mContext, model.groupCube, model.memberCube,
                    TextUtils.isEmpty(model.memberRemark) ? model.nickName : model.memberRemark,
                    model.memberFace, mGroupName, model.memberRole);
        });
    }

    @Override
    public int getItemCount() {
        return groupMemberList.size();
    }
}
