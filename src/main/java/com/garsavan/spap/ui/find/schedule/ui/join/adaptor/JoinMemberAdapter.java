/*
 * Binds each MemberModel to a member row and offers a remove action on long press. Row 0 is drawn
 * as the creator; for other rows the status picks a cover image and, for the master, a status
 * label. A long press on an editable, non-creator, non-pending row opens a one-item popup. With a
 * network connection, that item calls OnItemListener.onItemLongClick with the row's position and
 * model.
 */
package com.garsavan.spap.ui.find.schedule.ui.join.adaptor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.schedule.MemberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 参加日程的人
 */

public class JoinMemberAdapter extends BaseRecyclerViewAdapter<MemberModel, BaseRecyclerViewHolder> {

    private Context mContext;
    private OnItemListener mOnItemListener;
    /**
     * Set from the activity's isEdit flag; it decides whether long press can offer removal.
     */
    private boolean isShowPop;
    private final boolean isMaster;

    public JoinMemberAdapter(int layoutResId, Context context,boolean isShow,boolean isMaster) {
        super(layoutResId, null);
        mContext = context;
        this.isShowPop = isShow;
        this.isMaster = isMaster;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, MemberModel model, int position) {
        ImageView faceIv = holder.getView(R.id.face_iv);
        ImageView faceCoverIv = holder.getView(R.id.face_cover_iv);
        TextView memNameTv = holder.getView(R.id.mem_name_tv);
        TextView createrTv = holder.getView(R.id.schedule_creater_tv);
        TextView statueTv = holder.getView(R.id.mem_statue_tv);
        View convertView =  holder.getConvertView();

        // The status label is shown only to the creator, and never on the creator's own row.
        statueTv.setVisibility(model.isMater||!isMaster?View.GONE:View.VISIBLE);

        // The activity puts the creator first, so position 0 gets the creator label and no cover.
        if (position == 0) {
            createrTv.setVisibility(View.VISIBLE);
            faceCoverIv.setVisibility(View.GONE);
        } else {

            createrTv.setVisibility(View.GONE);
            // 1 is accepted, 2 refused and 0 pending, the same codes as in the activity.
            if (model.getStatus() == 1) {
                faceCoverIv.setVisibility(View.GONE);
                statueTv.setText("");
            } else if (model.getStatus() == 2) {
                faceCoverIv.setVisibility(View.VISIBLE);
                faceCoverIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rejected));
                statueTv.setText("已拒绝");

            } else if (model.getStatus()==0){
                statueTv.setText("等待接受");
                faceCoverIv.setVisibility(View.VISIBLE);
                faceCoverIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.waitting_accept));
            }
        }
        // Without a user, the avatar and name views are left unset.
        if (model.user != null) {
            GlideUtil.loadCircleImage(model.user.realmGet$face(), mContext, faceIv, R.drawable.default_head_user);
            memNameTv.setText(model.user.realmGet$nickname());
        }

        convertView.setOnLongClickListener(v -> {
            // The item is read through getAdapterPosition when pressed, so it stays correct after
            // earlier removals shift rows. Returning false leaves the long click unconsumed.
            if (isShowPop&&!getData(holder.getAdapterPosition()).isMater &&getData(holder.getAdapterPosition()).getStatus()!=0){
                showSchedulePopup(holder.itemView, holder.getAdapterPosition());
            }
            return false;
        });

    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * position is captured when the popup opens and is looked up again through getData when the
     * item is chosen.
     */
    private void showSchedulePopup(View view, final int position) {
        List<String> delLabelList = new ArrayList<>();
        PopupHorizontalMenu popupHorizontalMenu = new PopupHorizontalMenu();
        delLabelList.add("移出");
        popupHorizontalMenu.init(mContext, view, delLabelList, (popupWindow, pos, menuItem, menuData) -> {
            switch (menuItem) {
                case "移出":
                    // Both network checks must pass before the listener is told; otherwise only a
                    // toast is shown.
                    boolean net = NetworkUtil.isNetworkConnected(mContext) && NetworkUtil.isNetAvailable(mContext);
                    if (!net){
                        ToastUtil.showToast(mContext,"请联网后操作");
                        return;
                    }
                    if (mOnItemListener != null) {
                        mOnItemListener.onItemLongClick(position, getData(position));
                    }
                    break;
            }
        }, null);

        popupHorizontalMenu.setIndicatorView(popupHorizontalMenu.getDefaultIndicatorView(34, 16, 0xff212121));
        // Prevents opening the same popup twice.
        if (!popupHorizontalMenu.isShowing()) {
            popupHorizontalMenu.showPopupListWindow();
        }
    }


    public interface OnItemListener {
        void onItemLongClick(int position, MemberModel model);
    }
}
