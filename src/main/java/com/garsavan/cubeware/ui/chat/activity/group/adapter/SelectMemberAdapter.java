/*
 * Binds each group member row with a role badge, a round avatar, a name highlighted against the
 * current search key and a checkbox. The checked members are kept in a map keyed by cube id, so a
 * selection survives filtering and list refreshes. Tapping a row toggles its entry in the map and
 * reports the change through OnItemSelectedListener. removeSelectedMember lets the host drop an
 * entry from outside and then redraws every row. getSelectedMemberList returns a new list built
 * from the map's values.
 */
package com.garsavan.cubeware.ui.chat.activity.group.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMemberAdapter extends BaseRecyclerViewAdapter<CubeGroupMemberViewModel, BaseRecyclerViewHolder> {

    /**
     * Keyed by cube id, so the same member can never be held twice, and a filtered list can still
     * show a row as checked.
     */
    private Map<String,CubeGroupMemberViewModel> mSelectedMemberMap = new HashMap<>();//选中的成员

    /**
     * When non-empty, convert highlights this text inside each shown name with the tips colour.
     */
    private String mKey;//搜索关键字
    private OnItemSelectedListener mOnItemSelectedListener;

    public SelectMemberAdapter(int layoutResId, List<CubeGroupMemberViewModel> data) {
        super(layoutResId, data);
    }

    public SelectMemberAdapter(List<CubeGroupMemberViewModel> data) {
        super(data);
    }

    public void setKey(String key){
        mKey = key;
    }

    /**
     * Does nothing at all when the map is empty: no listener call and no redraw. Otherwise the
     * listener is told even if this id was not in the map.
     */
    public void removeSelectedMember(CubeGroupMemberViewModel groupMemberModel){
        if(mSelectedMemberMap!=null&&!mSelectedMemberMap.isEmpty()){
            mSelectedMemberMap.remove(groupMemberModel.getCubeId());
            if(mOnItemSelectedListener!=null){
                mOnItemSelectedListener.onItemUnselected(groupMemberModel);
            }
            notifyDataSetChanged();
        }
    }

    public List<CubeGroupMemberViewModel> getSelectedMemberList() {
        // A new list, so the caller's changes never touch the map. Its order follows HashMap
        // iteration, not the order in which members were selected.
        return new ArrayList<>(mSelectedMemberMap.values());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, final CubeGroupMemberViewModel member, int position) {
        // Keeps holders out of the recycle pool, so the checkbox and member id captured by the
        // click listener stay tied to this row.
        helper.setIsRecyclable(false);

        RelativeLayout mRootLayout = (RelativeLayout) helper.getView(R.id.root_layout);
        CheckBox mContactsCb = (CheckBox) helper.getView(R.id.group_cb);
        ImageView mGroupHeadIv = (ImageView) helper.getView(R.id.group_head_iv);
        TextView mGroupNameTv = (TextView) helper.getView(R.id.group_name_tv);
        ImageView mGroupRoleIv = (ImageView) helper.getView(R.id.group_role_iv);

        if (member != null) {
            // 2: 群主, 1: 管理员
            if (member.getRole() == 2) {
                mGroupRoleIv.setImageResource(R.drawable.ic_group_main);
            } else if (member.getRole() == 1) {
                mGroupRoleIv.setImageResource(R.drawable.ic_group_manager);
            }else {
                mGroupRoleIv.setVisibility(View.GONE);
            }

            GlideUtil.loadCircleImage(member.getUserFace(), mContext, mGroupHeadIv, R.drawable.default_head_user);

            if(!TextUtils.isEmpty(mKey)){
                mGroupNameTv.setText(StringUtil.searchContentSpanColor(mContext, member.getShowName(), mKey, R.color.tips_text));
            }else {
                mGroupNameTv.setText(member.getShowName());
            }

            String memberId = member.getCubeId();
            // The checkbox state comes from the map on every bind, never from the holder.
            if(mSelectedMemberMap.containsKey(memberId)){
                mContactsCb.setChecked(true);
            }else {
                mContactsCb.setChecked(false);
            }

            mRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decides by map membership at click time. A member cleared through
                    // removeSelectedMember is therefore selected again on its next tap.
                    if(mSelectedMemberMap.containsKey(memberId)){
                        mSelectedMemberMap.remove(memberId);
                        mContactsCb.setChecked(false);
                        if(mOnItemSelectedListener!=null){
                            mOnItemSelectedListener.onItemUnselected(member);
                        }
                    }else {
                        mSelectedMemberMap.put(memberId,member);
                        mContactsCb.setChecked(true);
                        if(mOnItemSelectedListener!=null){
                            mOnItemSelectedListener.onItemSelected(member);
                        }
                    }
                }
            });
        }
    }

    public interface OnItemSelectedListener{
        void onItemSelected(CubeGroupMemberViewModel groupMemberModel);
        void onItemUnselected(CubeGroupMemberViewModel groupMemberModel);
    }
}
