/*
 * Binds call participants to round head-image tiles, ordering any whole list by
 * GroupCallPresenter.sortMember. Lookups by cube id tolerate null or empty ids and null entries.
 * Removal by id goes through the overridden index removal, so both removeData methods end in
 * reLayout, which reports the new count to the face listener when it changed.
 */
package com.garsavan.cubeware.ui.call.group.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.ui.call.group.groupcall.GroupCallPresenter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.List;

public class GroupCallInAdapter extends BaseRecyclerViewAdapter<CubeGroupMemberViewModel, BaseRecyclerViewHolder>{

    private int lastSize;
    private OnFaceAdapterListener onFaceAdapterListener;

    public void setOnFaceAdapterListener(OnFaceAdapterListener onFaceAdapterListener) {
        this.onFaceAdapterListener = onFaceAdapterListener;
    }

    public GroupCallInAdapter(int layoutResId, List<CubeGroupMemberViewModel> data) {
        super(layoutResId, data);
        // The list is sorted in place before display. No listener can be registered yet, so
        // reLayout reports nothing here and lastSize stays 0 until a later change.
        GroupCallPresenter.sortMember(data);
        reLayout();
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, CubeGroupMemberViewModel item, int position) {
        ImageView iv = (ImageView) helper.getView(R.id.call_group_head_iv);

        GlideUtil.loadCircleImage(item.getUserFace(), mContext, iv, R.drawable.default_head_user);
    }

    public void removeData(String targetId) {
        if (find(targetId) != -1) {
            removeData(find(targetId));
        }
    }

    /**
     * Skips null entries and entries without a cube id; a null or empty query returns -1 without
     * scanning.
     */
    public int find(String cubeId) {
        if (mDataList != null && !mDataList.isEmpty() && !TextUtils.isEmpty(cubeId)) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i) != null && mDataList.get(i).getCubeId() != null) {
                    if (mDataList.get(i).getCubeId().equals(cubeId)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public CubeGroupMemberViewModel getDataByCube(String cubeId) {
        int index = find(cubeId);
        return index != -1 ? mDataList.get(index) : null;
    }

    public boolean have(String cubeId) {
        return find(cubeId) != -1;
    }

    /**
     * An existing member keeps its position and a new one goes to the end; this method itself
     * neither re-sorts nor calls reLayout.
     */
    public void addOrUpdateItem(CubeGroupMemberViewModel model) {
        int index1 = find(model.getCubeId());
        if (index1 != -1) {
            setData(index1, model);
        } else {
            addData(model);
        }
    }

    @Override
    public void refreshDataList(List<CubeGroupMemberViewModel> dataList) {
        // Only a non-empty list is sorted, in place, so the caller's list order changes too.
        if (dataList != null && dataList.size() > 0) {
            GroupCallPresenter.sortMember(dataList);
        }
        super.refreshDataList(dataList);
        reLayout();
    }

    @Override
    public void removeData(int index) {
        super.removeData(index);
        reLayout();
    }

    private void reLayout() {
        int nowSize = mDataList.size();
        if (onFaceAdapterListener != null && lastSize != nowSize) {
            onFaceAdapterListener.onFaceReLayout(nowSize);
            lastSize = nowSize;
        }
    }

    public interface OnFaceAdapterListener {
        void onFaceReLayout(int size);
    }

}
