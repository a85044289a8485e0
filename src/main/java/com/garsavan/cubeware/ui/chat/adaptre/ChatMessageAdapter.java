/*
 * Feeds a chat's message rows to a RecyclerView, keeping mDataList sorted by timestamp and then by
 * message SN. For each bound row, getItemViewType classifies the message and convert builds a
 * fresh BaseMsgViewHolder subclass, passing it this adapter, the row, the model, its position and
 * mMessageMap. The holder that row had before is destroyed first, and again on recycling or
 * onDestroy. Adds, updates and deletes edit mDataList and keep the SN-keyed mMessageMap matching
 * it, then send the matching notify call. Deletes also drop removed models from mCheckedData,
 * whose size setChecked posts on RxBus.
 */
package com.garsavan.cubeware.ui.chat.adaptre;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.ui.chat.panel.messagelist.MessageListPanel;
import com.garsavan.cubeware.ui.chat.viewholder.BaseMsgViewHolder;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderCallHey;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderCard;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderEmoji;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderFile;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderHistory;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderImg;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderMailNotify;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderRichText;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderScreenShare;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderSensitiveTips;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderServiceNumber;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderShake;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderShare;
import com.garsavan.cubeware.ui.chat.viewholder.MsgViewHolderText;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.rensavio.rx.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The message list of a chat, oldest first. Every row has the frame R.layout.cube_item_message_base;
 * its kind (getItemViewType) picks the BaseMsgViewHolder subclass that fills it. In multi-select
 * mode (isShowMore) each row shows a box and the ticked messages are kept in getCheckedData().
 */
public class ChatMessageAdapter extends BaseRecyclerViewAdapter<CubeMessageViewModel, BaseRecyclerViewHolder> {
    /** smallest side (px) a picture or emoji bubble is drawn with */
    public static final int MIN_IMG_SIZE = 120;

    /**
     * View types returned by getItemViewType and mapped back to holder classes in
     * createMsgViewHolder; TYPE_TEXT doubles as the fallback for missing or unrecognised messages.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_TIPS = 2;
    private static final int TYPE_IMAGE = 3;
    private static final int TYPE_EMOJI = 4;
    private static final int TYPE_FILE = 5;
    private static final int TYPE_CARD = 6;
    private static final int TYPE_SHARE = 7;
    private static final int TYPE_RICH_TEXT = 8;
    private static final int TYPE_HISTORY = 9;
    private static final int TYPE_MAIL_NOTIFY = 10;
    private static final int TYPE_SERVICE_NUMBER = 11;
    private static final int TYPE_SHAKE = 12;
    private static final int TYPE_CALL_HEY = 13;
    private static final int TYPE_SCREEN_SHARE = 14;

    public String mChatId;
    public boolean isShowMore;
    public boolean isSearch;
    private final MessageListPanel mPanel;
    private ViewHolderEventListener mEventListener;
    /**
     * Models ticked in multi-select, without duplicates since setChecked checks contains first;
     * every delete method also removes from here.
     */
    private final List<CubeMessageViewModel> mCheckedData = new ArrayList<>();
    /** message SN (as text) -> message of the rows in the list */
    private final Map<String, CubeMessage> mMessageMap = new HashMap<>();
    /** the holder object last bound to each row view, destroyed when the row is bound again */
    private final Map<BaseRecyclerViewHolder, BaseMsgViewHolder> mBound = new HashMap<>();

    /**
     * Orders by timestamp, then by message SN when timestamps are equal; a model without a message
     * counts as 0 for both and so sorts first. Comparing with < instead of subtracting avoids long
     * overflow flipping the sign; e.g. equal timestamps 1000 with SN 7 and 5 return 1, placing SN
     * 5 first.
     */
    private static final Comparator<CubeMessageViewModel> BY_TIME = new Comparator<CubeMessageViewModel>() {
        @Override
        public int compare(CubeMessageViewModel o1, CubeMessageViewModel o2) {
            long t1 = o1.mMessage == null ? 0 : o1.mMessage.getTimestamp();
            long t2 = o2.mMessage == null ? 0 : o2.mMessage.getTimestamp();
            if (t1 != t2) {
                return t1 < t2 ? -1 : 1;
            }
            long s1 = o1.mMessage == null ? 0 : o1.mMessage.getMessageSN();
            long s2 = o2.mMessage == null ? 0 : o2.mMessage.getMessageSN();
            return s1 < s2 ? -1 : (s1 == s2 ? 0 : 1);
        }
    };

    public ChatMessageAdapter(List<CubeMessageViewModel> data, String chatId, boolean isShowMore, MessageListPanel panel) {
        super(R.layout.cube_item_message_base, data);
        this.mChatId = chatId;
        this.isShowMore = isShowMore;
        this.mPanel = panel;
        // Builds the map for the initial list, since every holder created in convert is handed it.
        rebuildMap();
    }

    public MessageListPanel getPanel() {
        return mPanel;
    }

    public void setEventListener(ViewHolderEventListener listener) {
        mEventListener = listener;
    }

    public ViewHolderEventListener getEventListener() {
        return mEventListener;
    }

    /**
     * Recomputes the whole map from mDataList: models without a message get no entry, and two
     * models with the same SN leave only the later one.
     */
    private void rebuildMap() {
        mMessageMap.clear();
        for (CubeMessageViewModel model : mDataList) {
            if (model.mMessage != null) {
                mMessageMap.put(String.valueOf(model.mMessage.getMessageSN()), model.mMessage);
            }
        }
    }

    /**
     * Overriding with an empty body drops whatever row click the base adapter would bind.
     */
    @Override
    protected void bindItemClick(BaseRecyclerViewHolder holder) {
        // clicks are handled by the message holders
    }

    /**
     * Checks run in a fixed order and the first match wins: tips, shake, screen share (by operate
     * alone, whatever the type), custom call, user or group share, email, the parsed
     * CubeMessageType, then the schedule, group task and recommend flags, else text. A custom call
     * whose operate is not verification call, new group or add friend becomes a text row without
     * reaching the later checks.
     */
    @Override
    public int getItemViewType(int position) {
        CubeMessageViewModel model = getItem(position);
        // A missing model or message falls back to a text row.
        if (model == null || model.mMessage == null) {
            return TYPE_TEXT;
        }
        CubeMessage message = model.mMessage;
        String type = message.getMessageType();
        String operate = message.getOperate();
        if (CubeMessageType.CustomTips.getType().equals(type) || CubeMessageType.RECALLMESSAGETIPS.getType().equals(type)) {
            return TYPE_TIPS;
        }
        if (message.isShakeMessage()) {
            return TYPE_SHAKE;
        }
        if (CubeCustomMessageType.ScreenShare.getType().equals(operate)) {
            return TYPE_SCREEN_SHARE;
        }
        if (CubeMessageType.CustomCall.getType().equals(type)) {
            if (CubeCustomMessageType.VerificationCall.getType().equals(operate)
                    || CubeCustomMessageType.NewGroup.getType().equals(operate)
                    || CubeCustomMessageType.AddFriend.getType().equals(operate)) {
                return TYPE_CALL_HEY;
            }
            return TYPE_TEXT;
        }
        if (message.isUserSharegeMessage() || message.isGroupShareMessage()) {
            return TYPE_SHARE;
        }
        if (message.isEmailMessage()) {
            return TYPE_MAIL_NOTIFY;
        }
        CubeMessageType messageType = CubeMessageType.parse(type);
        switch (messageType) {
            case Image:
                return TYPE_IMAGE;
            case Emoji:
                return TYPE_EMOJI;
            case File:
            case Video:
            case Voice:
            case Whiteboard:
                return TYPE_FILE;
            case CARD:
                return TYPE_CARD;
            case RICHTEXT:
                return TYPE_RICH_TEXT;
            case HistoryMessage:
                return TYPE_HISTORY;
            case ServiceNumber:
                return TYPE_SERVICE_NUMBER;
            default:
                break;
        }
        // Reached only when the parsed type matched no case of the switch.
        if (message.isScheduleMessage() || message.isGroupTaskMessage() || message.isRecommendUser() || message.isRecommendGroup()) {
            return TYPE_CARD;
        }
        return TYPE_TEXT;
    }

    /**
     * Each view type maps to one holder class; the shake holder also receives the model's userNme,
     * and any unlisted type, TYPE_TEXT included, gets a text holder.
     */
    private BaseMsgViewHolder createMsgViewHolder(int viewType, BaseRecyclerViewHolder holder, CubeMessageViewModel data, int position) {
        switch (viewType) {
            case TYPE_TIPS:
                return new MsgViewHolderSensitiveTips(this, holder, data, position, mMessageMap);
            case TYPE_IMAGE:
                return new MsgViewHolderImg(this, holder, data, position, mMessageMap);
            case TYPE_EMOJI:
                return new MsgViewHolderEmoji(this, holder, data, position, mMessageMap);
            case TYPE_FILE:
                return new MsgViewHolderFile(this, holder, data, position, mMessageMap);
            case TYPE_CARD:
                return new MsgViewHolderCard(this, holder, data, position, mMessageMap);
            case TYPE_SHARE:
                return new MsgViewHolderShare(this, holder, data, position, mMessageMap);
            case TYPE_RICH_TEXT:
                return new MsgViewHolderRichText(this, holder, data, position, mMessageMap);
            case TYPE_HISTORY:
                return new MsgViewHolderHistory(this, holder, data, position, mMessageMap);
            case TYPE_MAIL_NOTIFY:
                return new MsgViewHolderMailNotify(this, holder, data, position, mMessageMap);
            case TYPE_SERVICE_NUMBER:
                return new MsgViewHolderServiceNumber(this, holder, data, position, mMessageMap);
            case TYPE_SHAKE:
                return new MsgViewHolderShake(this, holder, data, position, mMessageMap, data.userNme);
            case TYPE_CALL_HEY:
                return new MsgViewHolderCallHey(this, holder, data, position, mMessageMap);
            case TYPE_SCREEN_SHARE:
                return new MsgViewHolderScreenShare(this, holder, data, position, mMessageMap);
            case TYPE_TEXT:
            default:
                return new MsgViewHolderText(this, holder, data, position, mMessageMap);
        }
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, CubeMessageViewModel item, int position) {
        // A row view can be bound again without being recycled, so the holder from its last
        // binding is taken out of mBound and destroyed first; mBound thus holds at most one holder
        // per row view.
        BaseMsgViewHolder old = mBound.remove(holder);
        if (old != null) {
            old.onDestroy();
        }
        // The type is recomputed from position, and a new holder is built on every bind rather
        // than reused.
        BaseMsgViewHolder msgViewHolder = createMsgViewHolder(getItemViewType(position), holder, item, position);
        msgViewHolder.convert();
        mBound.put(holder, msgViewHolder);
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled row drops its holder now instead of at its next bind.
        BaseMsgViewHolder old = mBound.remove(holder);
        if (old != null) {
            old.onDestroy();
        }
    }

    /**
     * The chat closes: drops all row holders.
     */
    public void onDestroy() {
        // Destroys every holder still bound, then clears the map; nulling the listener makes
        // getEventListener return null afterwards.
        for (BaseMsgViewHolder holder : mBound.values()) {
            holder.onDestroy();
        }
        mBound.clear();
        mEventListener = null;
    }

    // ---------------- rows ----------------

    @Override
    public void refreshDataList(List<CubeMessageViewModel> dataList) {
        // rebuildMap runs after the base call so the map matches the new list.
        super.refreshDataList(dataList);
        rebuildMap();
    }

    /**
     * Adds messages (older ones loaded by pulling down, or ones synced in) in time order, skipping
     * those already shown.
     */
    @Override
    public void addDataList(List<CubeMessageViewModel> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        for (CubeMessageViewModel model : dataList) {
            // Duplicates are judged by CubeMessageViewModel equality through contains, both
            // against rows already shown and against earlier entries of dataList.
            if (!mDataList.contains(model)) {
                mDataList.add(model);
            }
        }
        // New rows can land above or below the shown ones, hence a full sort and
        // notifyDataSetChanged instead of range notifications.
        Collections.sort(mDataList, BY_TIME);
        rebuildMap();
        notifyDataSetChanged();
    }

    /**
     * New messages that came in while the chat was open (after a sync): updated in place when
     * shown, added in time order otherwise.
     */
    public void addRefreshDataList(List<CubeMessageViewModel> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        for (CubeMessageViewModel model : dataList) {
            // A model equal to one already present replaces it at its index; the sort after the
            // loop still moves it if its timestamp changed.
            int index = mDataList.indexOf(model);
            if (index >= 0) {
                mDataList.set(index, model);
            } else {
                mDataList.add(model);
            }
        }
        Collections.sort(mDataList, BY_TIME);
        rebuildMap();
        notifyDataSetChanged();
    }

    /**
     * Shows model: replaces the row of the same message, or adds it in time order (normally at the
     * end).
     */
    public void addOrUpdateItem(CubeMessageViewModel model) {
        if (model == null) {
            return;
        }
        // A model equal to one in the list replaces it in place without moving, even if its time
        // changed, and only that row is redrawn.
        int index = mDataList.indexOf(model);
        if (index >= 0) {
            mDataList.set(index, model);
            if (model.mMessage != null) {
                mMessageMap.put(String.valueOf(model.mMessage.getMessageSN()), model.mMessage);
            }
            notifyItemChanged(index);
            return;
        }
        // Scans back from the end past every row that sorts after model, so a newest message costs
        // one comparison. E.g. timestamps 10, 20, 30 and a new 25 give insertAt 2; a model equal
        // in time and SN to the last row goes after it, since compare returns 0.
        int insertAt = mDataList.size();
        while (insertAt > 0 && BY_TIME.compare(mDataList.get(insertAt - 1), model) > 0) {
            insertAt--;
        }
        mDataList.add(insertAt, model);
        if (model.mMessage != null) {
            mMessageMap.put(String.valueOf(model.mMessage.getMessageSN()), model.mMessage);
        }
        notifyItemInserted(insertAt);
        // Rows after the insert point shift down by one, so they are refreshed to rebind with
        // their new positions.
        if (insertAt < mDataList.size() - 1) {
            notifyItemRangeChanged(insertAt, mDataList.size() - insertAt);
        }
    }

    /**
     * Turns off recyclerView's change animation (duration 0) so rows added at the top do not
     * flash; any other duration sets the change animation to that length.
     */
    public void addOrUpdateItemWithOutAnimator(int duration, RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getItemAnimator() == null) {
            return;
        }
        if (duration <= 0) {
            closeRecyclerViewAnimator(recyclerView);
        } else {
            recyclerView.getItemAnimator().setChangeDuration(duration);
        }
    }

    public void setData(int position, CubeMessageViewModel model) {
        // Out-of-range positions are ignored. The row is replaced where it is, without resorting,
        // so callers must keep the time order.
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.set(position, model);
        if (model.mMessage != null) {
            mMessageMap.put(String.valueOf(model.mMessage.getMessageSN()), model.mMessage);
        }
        notifyItemChanged(position);
    }

    /**
     * Position of the message with sn, or -1.
     */
    public int findCurrentPosition(long sn) {
        // Linear scan returning the first row with that SN; rows without a message are skipped.
        for (int i = 0; i < mDataList.size(); i++) {
            CubeMessage message = mDataList.get(i).mMessage;
            if (message != null && message.getMessageSN() == sn) {
                return i;
            }
        }
        return -1;
    }

    public void delMsg(long sn) {
        int position = findCurrentPosition(sn);
        if (position >= 0) {
            CubeMessageViewModel removed = mDataList.remove(position);
            // The removed model is also unticked and its map entry dropped before notifying.
            mCheckedData.remove(removed);
            mMessageMap.remove(String.valueOf(sn));
            notifyItemRemoved(position);
            // Rows below the removed one shift up, so they are refreshed to rebind with their new
            // positions.
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void delMsgs(List<Long> sns) {
        if (sns == null || sns.isEmpty()) {
            return;
        }
        Iterator<CubeMessageViewModel> it = mDataList.iterator();
        while (it.hasNext()) {
            CubeMessageViewModel model = it.next();
            // The long SN is boxed to Long for contains, so it matches list entries by value;
            // removing through the iterator keeps the loop valid while the list shrinks.
            if (model.mMessage != null && sns.contains(model.mMessage.getMessageSN())) {
                it.remove();
                mCheckedData.remove(model);
            }
        }
        // The map is rebuilt and the list refreshed whether or not any row went away.
        rebuildMap();
        notifyDataSetChanged();
    }

    /**
     * Removes the messages of a service-number business id.
     */
    public void delMsgByBusID(String busId) {
        if (busId == null) {
            return;
        }
        Iterator<CubeMessageViewModel> it = mDataList.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            CubeMessageViewModel model = it.next();
            if (model.mMessage != null && busId.equals(model.mMessage.getBusId())) {
                it.remove();
                mCheckedData.remove(model);
                changed = true;
            }
        }
        // Only an actual removal triggers the rebuild and full refresh; a busId matching no row
        // changes nothing.
        if (changed) {
            rebuildMap();
            notifyDataSetChanged();
        }
    }

    // ---------------- multi-select ----------------

    public List<CubeMessageViewModel> getCheckedData() {
        // Returns the live list, not a copy, so callers see later ticks and their own edits change
        // the ticks.
        return mCheckedData;
    }

    /**
     * Clears the ticks (entering or leaving multi-select).
     */
    public void initCheckedData() {
        // Unlike setChecked, clearing posts no count on RxBus.
        mCheckedData.clear();
    }

    public boolean isChecked(CubeMessageViewModel model) {
        return mCheckedData.contains(model);
    }

    /**
     * The count is posted after every call, even when the tick did not change.
     */
    public void setChecked(CubeMessageViewModel model, boolean checked) {
        if (checked) {
            if (!mCheckedData.contains(model)) {
                mCheckedData.add(model);
            }
        } else {
            mCheckedData.remove(model);
        }
        // the message list updates its forward / delete buttons
        RxBus.getInstance().post("history_muti_item_check", mCheckedData.size());
    }

    /**
     * What the rows report to the message list.
     */
    public interface ViewHolderEventListener {
        /**
         * The resend button of a message that failed to send.
         */
        void onFailedBtnClick(View view, CubeMessage cubeMessage);

        boolean onViewHolderLongClick(View clickView, CubeMessage cubeMessage, ChatMessageAdapter adapter, int position);
    }
}
