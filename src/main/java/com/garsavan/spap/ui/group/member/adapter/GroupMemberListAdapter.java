/*
 * Binds group member rows, each with a round avatar, a display name and a role badge. When a key
 * list has been set with setKeyList, a row's name is replaced by the text
 * SearchHelper.getRule1Result returns for the key at the same position, with that key coloured.
 * Otherwise the row shows the remark, or the nickname when the remark is empty.
 */
package com.garsavan.spap.ui.group.member.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.SearchHelper;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表适配器
 */
public class GroupMemberListAdapter extends BaseRecyclerViewAdapter<GroupMemberViewModel, BaseRecyclerViewHolder> {
    /**
     * Holds one search key per row, indexed by adapter position.
     */
    private List<String> mKeyList = new ArrayList<>();
    private SearchHelper mHelper = null;

    public GroupMemberListAdapter(int layoutResId, List<GroupMemberViewModel> data) {
        super(layoutResId, data);
    }

    /**
     * The helper is created on the first non-null list and then kept. Passing null or an empty
     * list makes convert show plain names again.
     */
    public void setKeyList(List<String> keyList) {
        mKeyList = keyList;
        if (mKeyList != null && mHelper == null) {
            mHelper = new SearchHelper();
        }
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, GroupMemberViewModel data, int position) {
        // The holder is marked not recyclable, so RecyclerView does not reuse this row's views for
        // another position.
        helper.setIsRecyclable(false);
        ImageView headIv = (ImageView) helper.getView(R.id.head_iv);
        TextView nickNameTv = (TextView) helper.getView(R.id.nick_name_tv);
        ImageView roleLabelIv = (ImageView) helper.getView(R.id.role_label_iv);
        if (data != null) {
            GlideUtil.loadCircleImage(data.memberFace, mContext, headIv, R.drawable.default_head_user);
            String nickName = TextUtils.isEmpty(data.memberRemark) ? data.nickName : data.memberRemark;
            if (mKeyList != null && !mKeyList.isEmpty()) {
                // Rows past the end of the key list get no name set in this branch.
                if (position < mKeyList.size()) {
                    String matchResult = mHelper.getRule1Result(mKeyList.get(position), data.memberRemark, data.nickName, data.spapId);
                    CharSequence spanText = StringUtil.searchContentSpanColor(mContext, matchResult, mKeyList.get(position), R.color.tips_text);
                    nickNameTv.setText(spanText);
                }
            } else {
                nickNameTv.setText(nickName);
            }
            // Role 2 gets the ic_group_main badge, role 1 gets ic_group_manager, and any other
            // value hides the badge.
            if (data.memberRole == 2) {
                roleLabelIv.setImageResource(R.drawable.ic_group_main);
                roleLabelIv.setVisibility(View.VISIBLE);
            } else if (data.memberRole == 1) {
                roleLabelIv.setImageResource(R.drawable.ic_group_manager);
                roleLabelIv.setVisibility(View.VISIBLE);
            } else {
                roleLabelIv.setVisibility(View.GONE);
            }
        }
    }
}
