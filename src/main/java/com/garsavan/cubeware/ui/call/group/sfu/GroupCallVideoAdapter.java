/*
 * Backs the RecyclerView of video tiles in a group call, holding one ConferenceMemberModel per
 * cube id in mDataList. Member lists and conference streams are merged in by cube id, after which
 * the list is re-sorted and rebound. holderMap remembers the latest holder bound to each cube id,
 * so one tile can be redrawn without a full rebind. refreshItem picks the stream view, the avatar
 * or the connecting animation for each tile, based on network state, the reconnect flag and the
 * listener's Conference. Whenever the item count changes, onReLayout receives the new size.
 */
package com.garsavan.cubeware.ui.call.group.sfu;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import cube.service.conference.Conference;
import cube.service.conference.ConferenceStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupCallVideoAdapter extends BaseRecyclerViewAdapter<ConferenceMemberModel, BaseRecyclerViewHolder> {
    private static final String LOGTAG = "zzx_group_video";
    private OnVideoAdapterListener onVideoAdapterListener;
    /**
     * Maps a cube id to the holder that currently shows it. Entries are filled in convert and
     * dropped by removeData and removeDatas.
     */
    private Map<String, BaseRecyclerViewHolder> holderMap = new ConcurrentHashMap<>();
    /**
     * Item count last sent to onReLayout. It starts at 0, so the first non-empty list is reported.
     */
    private int lastSize;
    /**
     * While true, every tile except the user's own is drawn as disconnected. addStream and
     * setReconnect clear it.
     */
    private boolean isReconnect;

    public GroupCallVideoAdapter(List<ConferenceMemberModel> dataList) {
        super(R.layout.item_group_call_video, dataList);
    }

    public void refreshMembers(Collection<CubeGroupMemberViewModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        LogUtil.d(LOGTAG, "GroupCallVideoAdapter---refreshMembers");
        for (CubeGroupMemberViewModel member : list) {
            addOrUpdateMember(member);
        }
        // reLayout only reports when the count differs from lastSize, so calling it again after
        // the per-member calls changes nothing unless the size moved.
        reLayout();
    }

    public void updateOrRemoveMembers(Collection<CubeGroupMemberViewModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        LogUtil.d(LOGTAG, "GroupCallVideoAdapter---refreshMembers");
        // Models whose cube id is missing from the incoming list are removed. The loop walks a copy
        // of mDataList, so the removals do not disturb it.
        for (ConferenceMemberModel model : new ArrayList<>(mDataList)) {
            CubeGroupMemberViewModel member = findModel(list, model.getGroupMember().getCubeId());
            if (member == null) {
                removeData(model.getGroupMember().getCubeId());
            }
        }
        // The remaining and new members are then merged in by refreshMembers.
        refreshMembers(list);
    }

    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }

    /**
     * Sets the flag and rebinds every tile, so refreshItem shows the connecting state on all tiles
     * except the user's own.
     */
    public void reconnect() {
        isReconnect = true;
        notifyDataSetChanged();
    }

    /**
     * Linear search by cube id over the given collection. Returns null for an empty collection or
     * an empty id.
     */
    public CubeGroupMemberViewModel findModel(Collection<CubeGroupMemberViewModel> list, String id) {
        if (list == null || list.size() == 0 || TextUtils.isEmpty(id)) {
            return null;
        }
        for (CubeGroupMemberViewModel memberViewModel : list) {
            if (id.equals(memberViewModel.getCubeId())) {
                return memberViewModel;
            }
        }
        return null;
    }

    /**
     * Merges by cube id only. Nothing here sorts, notifies the RecyclerView or calls reLayout.
     */
    public void addMembers(Collection<CubeGroupMemberViewModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (CubeGroupMemberViewModel member : list) {
            String target = member.getCubeId();
            int i = find(target);
            if (i == -1) {
                ConferenceMemberModel model = new ConferenceMemberModel();
                model.setGroupMember(member);
                mDataList.add(model);
            } else {
                mDataList.get(i).setGroupMember(member);
            }
        }
    }

    /**
     * A new member is appended, sorted and fully rebound. An existing member is swapped in and
     * only its tile is redrawn through holderMap. isStream is false there, so a video view that is
     * already showing is not re-attached.
     */
    public void addOrUpdateMember(CubeGroupMemberViewModel member) {
        if (member == null) {
            return;
        }
        String target = member.getCubeId();
        int i = find(target);
        if (i == -1) {
            ConferenceMemberModel model = new ConferenceMemberModel();
            model.setGroupMember(member);
            mDataList.add(model);
            sortMember(mDataList);
            notifyDataSetChanged();
            LogUtil.d(LOGTAG, "GroupCallVideoAdapter-addOrUpdateMember--添加item" + member.getRemark());
        } else {
            mDataList.get(i).setGroupMember(member);
            refreshByCube(member.getCubeId(), false);
            LogUtil.d(LOGTAG, "GroupCallVideoAdapter-addOrUpdateMember--刷新item" + member.getRemark());
        }
        reLayout();
    }

    public void addStream(ConferenceStream stream) {
        // The reconnect flag is cleared before the null check, so even a null stream clears it.
        isReconnect = false;
        if (stream == null) {
            return;
        }
        String target = stream.getCubeId();
        int i = find(target);
        if (i == -1) {
            ConferenceMemberModel model = new ConferenceMemberModel();
            model.setStream(stream);
            mDataList.add(model);
            sortMember(mDataList);
            notifyDataSetChanged();
            LogUtil.d(LOGTAG, "GroupCallVideoAdapter---addStream--添加");
        } else {
            // The existing-member path re-sorts but redraws only this tile. isStream is true, so
            // the stream view is re-attached.
            mDataList.get(i).setStream(stream);
            sortMember(mDataList);
            refreshByCube(stream.getCubeId(), true);
            LogUtil.d(LOGTAG, "GroupCallVideoAdapter---addStream--刷新");
        }
        reLayout();
    }

    /**
     * 移除该stream对应的条目
     *
     * @param stream
     */
    public void removeStream(ConferenceStream stream) {
        if (stream == null) {
            return;
        }
        LogUtil.d(LOGTAG, "GroupCallVideoAdapter---removeStream");
        int i = find(stream.getCubeId());
        if (i != -1) {
            // notifyItemRemoved followed by notifyItemRangeChanged for the tail rebinds the tiles
            // that moved up. For example, with 5 items and i = 1, the size becomes 4 and the range
            // is 1 with count 3.
            mDataList.remove(i);
            notifyItemRemoved(i);
            notifyItemRangeChanged(i, mDataList.size() - i);
            reLayout();
        }
    }

    /**
     * Reports the size only when a listener is set and the count differs from lastSize. Without a
     * listener lastSize stays as it was, so the first size seen after a listener is attached gets
     * reported.
     */
    private void reLayout() {
        int size = mDataList.size();
        if (onVideoAdapterListener != null) {
            if (lastSize != size) {
                onVideoAdapterListener.onReLayout(size);
                lastSize = size;
            }
        }
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, ConferenceMemberModel item, int position) {
        //只保存在最新最新的holder
        holderMap.values().remove(holder);
        // A recycled holder may still be mapped under an earlier cube id. Removing that entry
        // first keeps refreshByCube from redrawing a holder that now shows a different member.
        holderMap.put(item.getGroupMember().getCubeId(), holder);
        // Binding always passes isStream true, so the stream view is re-attached in the recycled
        // container.
        refreshItem(holder, item, true);
        LogUtil.d(LOGTAG, "GroupCallVideoAdapter---convert");
    }

    /**
     * Redraws one tile through holderMap. Falls back to notifyDataSetChanged when the tile is not
     * bound or the model is gone.
     */
    public void refreshByCube(String cubeId, boolean isStream) {
        BaseRecyclerViewHolder viewHolder = holderMap.get(cubeId);
        ConferenceMemberModel model = findModel(cubeId);
        if (viewHolder != null && model != null) {
            refreshItem(viewHolder, model, isStream);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Covers three cases. Offline: hide the video, show the connecting overlay and animation, and
     * show the avatar only when the conference says video is off. Online, with a stream and video
     * not disabled: show the stream view. Otherwise: show the avatar. Online, the overlay stays
     * visible only while the model has no stream.
     */
    private void refreshItem(BaseRecyclerViewHolder viewHolder, ConferenceMemberModel item, boolean isStream) {
        ConferenceStream stream = item.getStream();
        CubeGroupMemberViewModel member = item.getGroupMember();
        ViewGroup videoContainer = viewHolder.getView(R.id.video_container);
        ImageView headImageView = viewHolder.getView(R.id.call_group_head_iv);
        ImageView progressImageView = viewHolder.getView(R.id.call_group_progress_iv);
        FrameLayout groupRootView = viewHolder.getView(R.id.call_group_root);
        ImageView audioIv = viewHolder.getView(R.id.call_group_audio_iv);
        // The progress image's drawable is cast to AnimationDrawable, so the item layout must
        // supply one.
        AnimationDrawable animationDrawable = (AnimationDrawable) progressImageView.getDrawable();
        Conference.Member conferenceM = null;
        // Audio counts as enabled unless the conference member says otherwise. The mute icon is
        // only updated when a Conference is available.
        boolean audioEnabled = true;
        if (onVideoAdapterListener != null) {
            Conference conference = onVideoAdapterListener.getConference();
            if (conference != null) {
                conferenceM = conference.getMember(member.getCubeId());
                if (conferenceM != null) {
                    audioEnabled = conferenceM.audioEnabled;
                }
                audioIv.setVisibility(audioEnabled ? View.GONE : View.VISIBLE);
            }
        }
        // 自己的画面总是按在线处理
        boolean bNetOk = (!isReconnect && NetworkUtil.isNetAvailable(mContext)) || item.isMy();
        if (!bNetOk) {//网络断开
            videoContainer.setVisibility(View.GONE);
            groupRootView.setVisibility(View.VISIBLE);
            animationDrawable.start();
            // When video is enabled, or there is no conference member, the avatar keeps its
            // current visibility.
            if (conferenceM != null && !conferenceM.videoEnabled) {
                headImageView.setVisibility(View.VISIBLE);
                GlideUtil.loadHandImage(item.getGroupMember().getUserFace(), mContext, headImageView, R.drawable.default_head_user);
            }
        } else {

            if (stream != null && (conferenceM == null || conferenceM.videoEnabled)) {
                // The view is re-added only when the container was hidden or isStream asks for it,
                // so a live view is not detached on every refresh. removeAllViews first keeps the
                // container to a single child.
                if (videoContainer.getVisibility() != View.VISIBLE || isStream) {
                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.removeAllViews();
                    View streamView = stream.getView();
                    if (streamView != null) {
                        videoContainer.addView(streamView);
                    }
                    headImageView.setVisibility(View.GONE);
                }
            } else {
                videoContainer.setVisibility(View.GONE);
                headImageView.setVisibility(View.VISIBLE);
                GlideUtil.loadHandImage(item.getGroupMember().getUserFace(), mContext, headImageView, R.drawable.default_head_user);
            }

            //判断是否正在视频中，而不是单独加入房间,这个视图只是用于显示连接，连接中断等过程
            if (stream == null) {
                groupRootView.setVisibility(View.VISIBLE);
                animationDrawable.start();
            } else {
                groupRootView.setVisibility(View.GONE);
                animationDrawable.stop();
            }
        }


    }

    public void removeData(String target) {
        int i = find(target);
        if (i != -1) {
            mDataList.remove(i);
            // Also drops the holder mapping, so refreshByCube cannot reach a holder that now
            // belongs to another item.
            holderMap.remove(target);
            notifyItemRemoved(i);
            notifyItemRangeChanged(i, mDataList.size() - i);
            reLayout();
        }
    }

    /**
     * Removes every match, skips targets that are absent, then rebinds once with
     * notifyDataSetChanged.
     */
    public void removeDatas(List<String> targets) {
        if (targets == null || targets.size() == 0) {
            return;
        }
        for (String target : targets) {
            int i = find(target);
            if (i != -1) {
                mDataList.remove(i);
                holderMap.remove(target);
            }
        }
        notifyDataSetChanged();
        reLayout();
    }

    /**
     * Returns the index of the first model whose member cube id equals target, or -1. Every model
     * must carry a group member.
     */
    public int find(String target) {
        if (mDataList == null || mDataList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            ConferenceMemberModel item = mDataList.get(i);
            if (item != null && item.getGroupMember().getCubeId().equals(target)) {
                return i;
            }
        }
        return -1;
    }

    public ConferenceMemberModel findModel(String target) {
        int index = find(target);
        if (index == -1) {
            return null;
        }
        return mDataList.get(index);
    }

    public boolean have(String target) {
        return find(target) != -1;
    }

    /**
     * Replaces or appends the model, re-sorts and rebinds everything. onReLayout is not triggered
     * here.
     */
    public void addOrUpdateItem(ConferenceMemberModel item) {
        int i = find(item.getGroupMember().getCubeId());
        if (i != -1) {
            mDataList.set(i, item);
            sortMember(mDataList);
        } else {
            mDataList.add(item);
            sortMember(mDataList);
        }
        notifyDataSetChanged();
    }

    public ConferenceMemberModel getData(String target) {
        if (mDataList == null || mDataList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getGroupMember().getCubeId().equals(target)) {
                return mDataList.get(i);
            }
        }
        return null;
    }

    /**
     * Uses the same order as the presenter's sortMember: other members first, the user's own last,
     * then target, then remark. There is no fallback to the user name, and a pair where either
     * target is null compares as equal.
     */
    private void sortMember(List<ConferenceMemberModel> items) {
        Collections.sort(items, new Comparator<ConferenceMemberModel>() {
            @Override
            public int compare(ConferenceMemberModel o1, ConferenceMemberModel o2) {
                int ret = Boolean.valueOf(o1.getGroupMember().isMy()).compareTo(o2.getGroupMember().isMy());
                if (ret == 0) {
                    String target1 = o1.getGroupMember().getTarget();
                    String target2 = o2.getGroupMember().getTarget();
                    if (target1 != null && target2 != null) {
                        //按目标分组升序
                        ret = target1.compareTo(target2);
                        //按昵称升序
                        if (ret == 0) {
                            ret = o1.getGroupMember().getRemark().compareTo(o2.getGroupMember().getRemark());
                        }
                    }
                }
                return ret;
            }
        });
    }

    /**
     * 刷新stream流
     *
     * @param streams
     */
    public void refreshStreams(Collection<ConferenceStream> streams) {
        if (streams == null || streams.size() == 0) {
            return;
        }
        for (ConferenceStream stream : streams) {
            ConferenceMemberModel model = findModel(stream.getCubeId());
            if (model == null) {
                model = new ConferenceMemberModel();
                model.setStream(stream);
                mDataList.add(model);
            } else {
                model.setStream(stream);
            }
        }
        sortMember(mDataList);
        notifyDataSetChanged();
        reLayout();
    }

    /**
     * Builds a new list in the current display order, holding the adapter's own member objects.
     */
    public ArrayList<CubeGroupMemberViewModel> getMembers() {
        ArrayList<CubeGroupMemberViewModel> models = new ArrayList<>();
        for (ConferenceMemberModel model : mDataList) {
            models.add(model.getGroupMember());
        }
        return models;
    }

    public ArrayList<String> getMembersIds() {
        ArrayList<String> models = new ArrayList<>();
        for (ConferenceMemberModel model : mDataList) {
            models.add(model.getGroupMember().getCubeId());
        }
        return models;
    }

    public interface OnVideoAdapterListener {
        /**
         * Receives the new item count whenever it changes.
         */
        void onReLayout(int size);

        /**
         * Supplies the audio and video flags that refreshItem reads. It may return null, in which
         * case those flags are skipped.
         */
        Conference getConference();
    }

    public void setOnVideoAdapterListener(OnVideoAdapterListener onVideoAdapterListener) {
        this.onVideoAdapterListener = onVideoAdapterListener;
    }
}
