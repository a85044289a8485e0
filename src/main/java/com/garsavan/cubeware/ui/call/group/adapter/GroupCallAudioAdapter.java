/*
 * Binds call participants to audio-call tiles. Each tile loads the member's head image and shows a
 * looping progress animation until the member has joined. After joining, it shows a voice-wave
 * icon only while the member is talking. Members are found by cube id with a linear scan, and
 * add-or-update re-sorts the backing list before a full refresh. A size listener is told the item
 * count only when it differs from the last count reported.
 */
package com.garsavan.cubeware.ui.call.group.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupCallAudioAdapter extends BaseRecyclerViewAdapter<CubeGroupMemberViewModel, BaseRecyclerViewHolder> {

    private int lastSize;
    private OnItemCountChangeListener onItemCountChangeListener;

    public GroupCallAudioAdapter(List<CubeGroupMemberViewModel> list) {
        super(R.layout.item_group_call_audio_face, list);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, CubeGroupMemberViewModel item, int position) {
        // The holder is excluded from recycling, so this row's views, including a started frame
        // animation, are not handed to another position.
        helper.setIsRecyclable(false);

        ImageView iv = (ImageView) helper.getView(R.id.call_group_head_iv);
        ImageView progressIv = (ImageView) helper.getView(R.id.call_group_progress_iv);
        FrameLayout flBg = (FrameLayout) helper.getView(R.id.call_group_root);

        ImageView countWave = (ImageView) helper.getView(R.id.call_group_voice_iv);
        // The progress view's drawable must be an AnimationDrawable or the cast throws; joined
        // members get the overlay hidden and the wave shown only when isTalking() is true.
        if (!item.joined) {
            flBg.setVisibility(View.VISIBLE);
            ((AnimationDrawable) progressIv.getDrawable()).start();
        } else {
            flBg.setVisibility(View.GONE);
            countWave.setVisibility(item.isTalking() ? View.VISIBLE : View.GONE);
        }

        GlideUtil.loadHandImage(item.getUserFace(), mContext, iv, R.drawable.default_head_user);
    }

    public void removeData(String targetId) {
        // An absent id gives -1 and nothing is removed; this path goes straight to the base index
        // removal and does not call reLayout.
        if (find(targetId) != -1) {
            super.removeData(find(targetId));
        }
    }

    /**
     * Returns the first position whose cube id equals the argument, or -1 for an empty list or no
     * match; each stored item must have a non-null cube id.
     */
    public int find(String cubeId) {
        if (mDataList != null && !mDataList.isEmpty()) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getCubeId().equals(cubeId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean have(String cubeId) {
        return find(cubeId) != -1;
    }

    /**
     * Replaces the entry in place when the id exists, otherwise appends, then re-sorts and redraws
     * everything. Updating a member who is already present leaves the count at, say, 4, so
     * reLayout notifies no one.
     */
    public void addOrUpdateItem(CubeGroupMemberViewModel model) {
        int index1 = find(model.getCubeId());
        if (index1 != -1) {
            mDataList.set(index1, model);
            sortMember(mDataList);
            notifyDataSetChanged();
        } else {
            mDataList.add(model);
            sortMember(mDataList);
            notifyDataSetChanged();
        }

        reLayout();
    }

    public CubeGroupMemberViewModel getData(String cubeId) {
        if (mDataList != null && !mDataList.isEmpty()) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getCubeId().equals(cubeId)) {
                    return mDataList.get(i);
                }
            }
        }
        return null;
    }

    private void sortMember(List<CubeGroupMemberViewModel> memberList) {
        Collections.sort(memberList, new Comparator<CubeGroupMemberViewModel>() {
            @Override
            public int compare(CubeGroupMemberViewModel member1, CubeGroupMemberViewModel member2) {
                // Boolean ordering puts false before true, so entries whose isMy() is true sort
                // after the rest; ties fall back to getTarget() and then getRemark(), which must
                // be non-null.
                int result = Boolean.valueOf(member1.isMy()).compareTo(member2.isMy());
                if (result == 0) {
                    result = member1.getTarget().compareTo(member2.getTarget());
                    if (result == 0) {
                        result = member1.getRemark().compareTo(member2.getRemark());
                    }
                }
                return result;
            }
        });
    }

    public void setOnItemCountChangeListener(OnItemCountChangeListener onItemCountChangeListener) {
        this.onItemCountChangeListener = onItemCountChangeListener;
    }

    public interface OnItemCountChangeListener {
        void onReLayout(int size);
    }

    @Override
    public void refreshDataList(List<CubeGroupMemberViewModel> dataList) {
        super.refreshDataList(dataList);
        reLayout();
    }

    /**
     * lastSize starts at 0 and advances only when a listener exists and is notified, e.g. going
     * from 0 to 3 members with a listener set calls onReLayout(3) once.
     */
    private void reLayout() {
        int nowSize = mDataList.size();
        if (onItemCountChangeListener != null && lastSize != nowSize) {
            onItemCountChangeListener.onReLayout(nowSize);
            lastSize = nowSize;
        }
    }

}
