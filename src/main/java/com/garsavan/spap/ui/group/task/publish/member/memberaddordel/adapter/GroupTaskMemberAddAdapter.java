/*
 * Shows members in a list with a checkbox each and keeps the ones picked in its own list, separate
 * from the rows it displays. Rows whose userId is in the not-enabled list cannot be toggled. Each
 * toggle updates the picked list, tells the registered listener the new count, and asks the
 * hosting GroupTaskPublishMemberAddActivity to add or remove that member's icon. The context must
 * be that activity, and the listener must be set before the first click or removeSelectedUser
 * call.
 */
package com.garsavan.spap.ui.group.task.publish.member.memberaddordel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;
import com.garsavan.spap.ui.group.task.publish.member.memberaddordel.GroupTaskPublishMemberAddActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupTaskMemberAddAdapter extends BaseRecyclerViewAdapter<GroupTaskMemberViewModel ,BaseRecyclerViewHolder>{

    private Context mContext;
    /**
     * Search text that setKey stores; it is handed to StringUtil.textSpanColor on each bind to
     * colour matches in the name.
     */
    private String mKey;
    private onGroupTaskMemberSelectorLinstener onGroupTaskMemberSelectorLinstener;
    /**
     * Members currently picked, compared with contains, so the model's equals decides what counts
     * as the same member; this is not the list the rows display.
     */
    private List<GroupTaskMemberViewModel> mList=new ArrayList<>();
    /**
     * User ids whose rows are shown but disabled; replaced as a whole by setNotEnabledList, not
     * copied.
     */
    private List<Long> mNotEnabledList=new ArrayList<>();


    public void setKey(String key){
        mKey=key;
    }

    public void setNotEnabledList(List<Long> mNotEnabledList) {
        this.mNotEnabledList = mNotEnabledList;
    }

    public GroupTaskMemberAddAdapter(int layoutResId, Context context) {
        // Rows start with no data; the caller supplies them later through the base adapter.
        super(layoutResId, null);
        mContext=context;
    }


    @Override
    protected void convert(BaseRecyclerViewHolder holder, GroupTaskMemberViewModel item, int position) {
        View rootView = holder.getConvertView();
        CheckBox memberCb = (CheckBox) holder.getView(R.id.member_cb);
        ImageView headIv = (ImageView) holder.getView(R.id.head_iv);
        TextView nickNameTv = (TextView) holder.getView(R.id.nick_name_tv);
        ImageView roleLabelIv = (ImageView) holder.getView(R.id.role_label_iv);
        roleLabelIv.setVisibility(View.GONE);

        // The checkbox and the row are both disabled for blocked ids, so a disabled row never
        // fires the click handler below.
        memberCb.setEnabled(!mNotEnabledList.contains(item.userId));

        rootView.setEnabled(!mNotEnabledList.contains(item.userId));
        rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // Checked state is rebuilt from mList on every bind because row views are recycled and
        // would otherwise keep another member's state.
        memberCb.setChecked(mList.contains(item));

        nickNameTv.setText(StringUtil.textSpanColor(mContext, item.userName, mKey, R.color.tips_text));

        rootView.setOnClickListener(v -> {

            // The row click flips the checkbox first, and the branch below reads that new state to
            // decide whether to add or remove.
            memberCb.setChecked(!memberCb.isChecked());

            final GroupTaskPublishMemberAddActivity mContext = ((GroupTaskPublishMemberAddActivity) this.mContext);
            if (memberCb.isChecked()) {

                // The contains guard keeps the same member from being added twice when the row is
                // clicked again after a rebind.
                if (!mList.contains(item)){
                    mList.add(item);
                }

                // The count passed is the size after adding, e.g. 2 picked plus this one gives 3.
                onGroupTaskMemberSelectorLinstener.add(mList.size(),item);

                mContext.addIconView(item);

            } else {

                if (mList.contains(item)){
                    mList.remove(item);
                }

                // The count here is the size after removal, e.g. 3 picked minus this one gives 2.
                onGroupTaskMemberSelectorLinstener.remove(mList.size(),item);

                mContext.removeIconView(item);
            }
        });

        GlideUtil.loadCircleImage(item.face,mContext,headIv, R.drawable.ic_user_face_default);

    }

    /**
     * Runs only when something is picked; notifyDataSetChanged rebinds the rows so the removed
     * member's checkbox clears, and the listener gets the size left after removal.
     */
    public void removeSelectedUser(GroupTaskMemberViewModel data) {
        if (mList != null && !mList.isEmpty()) {
            mList.remove(data);
            notifyDataSetChanged();

            onGroupTaskMemberSelectorLinstener.remove(mList.size(),data);

        }
    }

    public void setOnGroupTaskMemberSelectorLinstener(onGroupTaskMemberSelectorLinstener onGroupTaskMemberSelectorLinstener) {
        this.onGroupTaskMemberSelectorLinstener = onGroupTaskMemberSelectorLinstener;
    }
}
