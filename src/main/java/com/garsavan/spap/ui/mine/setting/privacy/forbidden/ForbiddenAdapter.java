/*
 * Binds each blacklist row to its avatar, nickname, id text and a switch that reflects the model's
 * flag, and reports each toggle to one OnSwitchListener. A toggle writes the new flag into the
 * model before calling the listener, so the data already holds the new state while a request is
 * pending. The owner calls update to set a row back and rebind it.
 */
package com.garsavan.spap.ui.mine.setting.privacy.forbidden;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.widget.switchbutton.SwitchButton;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;

import java.util.List;

/**
 * describe:黑名单列表adapter
 */

public class ForbiddenAdapter extends BaseRecyclerViewAdapter<ForbiddenDbModel, BaseRecyclerViewHolder> {
    /**
     * Holds one listener at a time, and setting a new one replaces the old.
     */
    private OnSwitchListener onSwitchListener;

    public ForbiddenAdapter(List<ForbiddenDbModel> datas) {
        // Passes the row layout and the caller's list to the base adapter, which keeps it as
        // mDataList.
        super(R.layout.item_forbidden_layout, datas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final ForbiddenDbModel data, final int position) {

        ImageView imageIv = (ImageView) holder.getView(R.id.faceImgIv);
        TextView nameTV = (TextView) holder.getView(R.id.fNameTv);
        TextView cubeIdTV = (TextView) holder.getView(R.id.fCubeIdTv);
        SwitchButton switchBtn = (SwitchButton) holder.getView(R.id.fSwitchBtn);

        if (data == null) return;
        nameTV.setText(data.realmGet$nickname());
        // Concatenating with an empty string makes the String overload of setText apply, whatever
        // the id's type.
        cubeIdTV.setText(data.realmGet$spapId() + "");
        // The listener is removed before setChecked, so neither binding nor a recycled holder's
        // old listener can send a request.
        switchBtn.setOnCheckedChangeListener(null);
        switchBtn.setChecked(data.realmGet$flag());

        GlideUtil.loadImage(data.realmGet$faceSrc(), mContext, imageIv, 0);

        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onSwitchListener != null) {
                    Log.e("fxz", "--sicheck:" + isChecked);
                    // The flag is stored before the callback, so a later rebind shows the toggled
                    // state until update changes it.
                    data.realmSet$flag(isChecked);
                    // position is the one captured at bind time and is what the activity later
                    // passes to update.
                    onSwitchListener.onSwitchChangeed(isChecked, position, data);
                }
            }
        });
    }

    /**
     * 更新switchBTN状态
     */
    public void update(int pos, boolean flag) {
        // A position outside the list is ignored. Example: with 3 rows, update(3, true) does
        // nothing.
        if (mDataList == null || pos < 0 || pos >= mDataList.size()) return;
        ForbiddenDbModel dbModel = mDataList.get(pos);
        dbModel.realmSet$flag(flag);
        // The rebind runs convert, which clears the listener before setChecked, so setting a row
        // back sends no new request.
        notifyItemChanged(pos);
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public interface OnSwitchListener {
        void onSwitchChangeed(boolean isChecked, int position,ForbiddenDbModel dbModel);
    }
}
