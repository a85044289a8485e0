/*
 * Shows group members as a checkable list for adding to a task. Tapping a row toggles its checkbox
 * and adds or removes the member in mList. The same tap mirrors the change into the hosting
 * GroupTaskdetaileditoraddActivity's avatar strip and reports the new selection size to the
 * registered listener. Members whose ids are in the not-enabled list are drawn disabled, and the
 * search key is highlighted in each shown name. The context given to the constructor must be that
 * activity, because the click handler casts it.
 */
package com.garsavan.spap.ui.group.task.detail.compile.deloradd.add.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.ui.group.task.detail.compile.deloradd.add.GroupTaskdetaileditoraddActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailtorAdapter extends BaseRecyclerViewAdapter<GroupMemberViewModel, BaseRecyclerViewHolder> {
    private Context mContext;

    private List<GroupMemberViewModel> mList = new ArrayList<>();
    /**
     * Member ids checked with contains against each row's memberId; a row whose id is listed gets
     * a disabled checkbox and a disabled row view.
     */
    private List<Long> mNotEnabledList = new ArrayList<>();
    /**
     * Text highlighted inside each displayed name; it stays null until setKey is called.
     */
    private String mKey;
    private onTaskMembersListener onGroupTaskMemberSelectorLinstener;

    public TaskDetailtorAdapter(int layoutId, Context context) {
        super(layoutId, null);
        this.mContext = context;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setNotEnabledList(List<Long> notEnabledList) {
        mNotEnabledList = notEnabledList;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, GroupMemberViewModel data, int position) {
        final View convertView = helper.getConvertView();
        final CheckBox memberCb = helper.getView(R.id.member_cb);
        ImageView headIv = helper.getView(R.id.head_iv);
        TextView nickNameTv = helper.getView(R.id.nick_name_tv);
        ImageView roleLabelIv = helper.getView(R.id.role_label_iv);
        roleLabelIv.setVisibility(View.GONE);
        memberCb.setEnabled(!mNotEnabledList.contains(data.memberId));
        convertView.setEnabled(!mNotEnabledList.contains(data.memberId));
        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // The checked state is rebuilt from mList on every bind, so a recycled row never keeps the
        // previous member's tick.
        memberCb.setChecked(mList.contains(data));
        // Shows the remark when it is non-empty and the nickname otherwise, with mKey highlighted
        // in the tips_text colour.
        nickNameTv.setText(StringUtil.textSpanColor(mContext, TextUtils.isEmpty(data.memberRemark) ? data.nickName : data.memberRemark, mKey, R.color.tips_text));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is flipped first, so the branch below reads the new state: unchecked
                // before the tap means the add path.
                memberCb.setChecked(!memberCb.isChecked());
                // Casting the constructor's context means the adapter only works when hosted by
                // this activity.
                GroupTaskdetaileditoraddActivity groupTaskAddActivity = (GroupTaskdetaileditoraddActivity) mContext;
                if (memberCb.isChecked()) {
                    // The contains check keeps mList free of duplicates when the same member is
                    // tapped again after a rebind.
                    if (!mList.contains(data)) {
                        mList.add(data);
                    }
                    groupTaskAddActivity.addIconView(data);
                } else {
                    if (mList.contains(data)) {
                        mList.remove(data);
                    }
                    groupTaskAddActivity.removeIconView(data);
                }
                // Reports the selection size after the change, e.g. 2 after adding a second
                // member, along with the member just toggled.
                onGroupTaskMemberSelectorLinstener.selector(mList.size(), data);
            }
        });
        GlideUtil.loadCircleImage(data.memberFace, mContext, headIv, R.drawable.ic_user_face_default);
    }

    /**
     * 清除已经选择的用户
     */
    public void removeSelectedUser(GroupMemberViewModel user) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // notifyDataSetChanged rebinds every row so the removed member's checkbox clears through
        // the mList check in convert.
        mList.remove(user);
        notifyDataSetChanged();
    }
    public void setOnGroupTaskMemberSelectorLinstener(onTaskMembersListener onGroupTaskMemberSelectorLinstener) {
        this.onGroupTaskMemberSelectorLinstener = onGroupTaskMemberSelectorLinstener;
    }
}
