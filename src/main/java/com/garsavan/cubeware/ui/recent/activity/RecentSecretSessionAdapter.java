package com.garsavan.cubeware.ui.recent.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.FriendlyDateUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeMessageDirection;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter for secret chat sessions: pinned sessions first, then newest first, with message text
 * replaced by a generic sent or received label.
 */
public class RecentSecretSessionAdapter extends BaseRecyclerViewAdapter<CubeRecentSessionViewModel, BaseRecyclerViewHolder> {

    public RecentSecretSessionAdapter(List<CubeRecentSessionViewModel> data) {
        super(R.layout.item_recent_session, data);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder baseViewHolder, CubeRecentSessionViewModel item, int position) {
        ImageView headIv = baseViewHolder.getView(R.id.head_iv);
        ImageView headTip = baseViewHolder.getView(R.id.head_tip);
        TextView messageNameTv = baseViewHolder.getView(R.id.message_name_tv);
        TextView draftTv = baseViewHolder.getView(R.id.draft_tv);
        TextView messageContentTv = baseViewHolder.getView(R.id.message_content_tv);
        TextView messageTimeTv = baseViewHolder.getView(R.id.message_time_tv);
        TextView messageBadgeTv = baseViewHolder.getView(R.id.message_badge_tv);
        TextView atMeTv = baseViewHolder.getView(R.id.at_me_tv);
        LinearLayout messageBackgroundLl = baseViewHolder.getView(R.id.message_background_ll);
        ImageView messageStateIv = baseViewHolder.getView(R.id.message_state_iv);

        // A timestamp of -1 means none; the time view is then left untouched, so a recycled row
        // may show the previous item's time.
        if (item.getTimestamp() != -1) {
            messageTimeTv.setText(FriendlyDateUtil.recentTime(item.getTimestamp()));
        }
        setName(item, messageNameTv);
        setUserFace(item, headIv);
        setUnreadMessageNum(item, messageBadgeTv);
        setTopMsg(item);
        // Content is never shown for secret chats, only whether the last message was sent or
        // received; any other direction leaves the previous text.
        if (TextUtils.isEmpty(item.getContent())) {
            messageContentTv.setText("");
        } else if (item.getMessageDirection() == CubeMessageDirection.Sent.getDirection()) {
            messageContentTv.setText(CubeUI.getInstance().getContext().getString(R.string.send_secret_message));
        } else if (item.getMessageDirection() == CubeMessageDirection.Received.getDirection()) {
            messageContentTv.setText(CubeUI.getInstance().getContext().getString(R.string.receive_secret_message));
        }
        // Builds a fresh popup menu on every bind; its click handler does nothing, so the menu
        // items currently have no effect.
        showPopWindow(baseViewHolder.itemView, item);
    }

    private void showPopWindow(View view, CubeRecentSessionViewModel item) {
        List<String> menus = new ArrayList<>();
        if (item.isTop()) {
            menus.add("取消置顶");
        } else {
            menus.add("置顶");
        }
        menus.add("清空记录");
        menus.add("删除");

        PopupHorizontalMenu menu = new PopupHorizontalMenu();
        menu.init(mContext, view, menus, new PopupHorizontalMenu.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, String title, int position) {

            }
        }, null);

        // Indicator is 32 by 16 with colour 0xFF212121 (opaque dark grey).
        menu.setIndicatorView(menu.getDefaultIndicatorView(32, 16, 0xFF212121));
    }

    @Override
    public void refreshDataList(List<CubeRecentSessionViewModel> dataList) {
        // A null list becomes an empty one so later add and search calls never see null.
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        sortRecentSessionList(mDataList);
        notifyDataSetChanged();
    }

    /**
     * Replaces an existing entry with the same session id or appends a new one, then sorts again
     * so pin and time order hold. A null argument is ignored.
     */
    public void addOrUpdateItem(CubeRecentSessionViewModel recentSession) {
        if (recentSession != null) {
            int pos = findItemPosition(mDataList, recentSession.getSessionId());
            if (pos != -1) {
                mDataList.set(pos, recentSession);
                sortRecentSessionList(mDataList);
                notifyDataSetChanged();
            } else {
                mDataList.add(recentSession);
                sortRecentSessionList(mDataList);
                notifyDataSetChanged();
            }
        }
    }

    private int findItemPosition(List<CubeRecentSessionViewModel> dataList, String sessionId) {
        int position = -1;
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                // Every item must have a non-null session id, or this comparison throws.
                if (dataList.get(i).getSessionId().equals(sessionId)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Returns the first item with the given session id, or null if none matches or the list is
     * empty.
     */
    public CubeRecentSessionViewModel findItemData(String sessionId) {
        if (mDataList != null && !mDataList.isEmpty()) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getSessionId().equals(sessionId)) {
                    return mDataList.get(i);
                }
            }
        }
        return null;
    }

    private void sortRecentSessionList(List<CubeRecentSessionViewModel> recentSessionList) {
        if (recentSessionList != null && !recentSessionList.isEmpty()) {
            Collections.sort(recentSessionList, new Comparator<CubeRecentSessionViewModel>() {
                @Override
                public int compare(CubeRecentSessionViewModel lhs,
                                   CubeRecentSessionViewModel rhs) {
                    Boolean lBoolean = lhs.isTop();
                    Boolean rBoolean = rhs.isTop();
                    // Comparing rhs to lhs puts pinned items (true) before unpinned ones.
                    int compare = rBoolean.compareTo(lBoolean);
                    if (compare == 0) {
                        // Within the same pin state, the higher timestamp comes first; equal
                        // timestamps keep their relative order because Collections.sort is stable.
                        if (rhs.getTimestamp() > lhs.getTimestamp()) {
                            return 1;
                        } else if (rhs.getTimestamp() == lhs.getTimestamp()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                    return compare;
                }
            });
        }
    }

    private void setName(CubeRecentSessionViewModel item, TextView messageNameTv) {
        messageNameTv.setText(item.getDisplayName());
    }

    private void setUserFace(CubeRecentSessionViewModel item, ImageView headIv) {
        GlideUtil.loadCircleImage(item.getFace(), mContext, headIv, R.drawable.default_head_user);
    }

    /**
     * Badge shows "99+" above 99. INVISIBLE rather than GONE keeps the badge's space so the row
     * layout does not shift.
     */
    private void setUnreadMessageNum(CubeRecentSessionViewModel item, TextView messageBadgeTv) {
        int unreadNum = item.getUnreadCount();
        if (unreadNum > 0) {
            String unread = unreadNum > 99 ? "99+" : String.valueOf(unreadNum);
            messageBadgeTv.setText(unread);
            messageBadgeTv.setVisibility(View.VISIBLE);
        } else {
            messageBadgeTv.setVisibility(View.INVISIBLE);
        }
    }

    private void setTopMsg(CubeRecentSessionViewModel item) {
        boolean isTop = item.isTop();
    }
}
