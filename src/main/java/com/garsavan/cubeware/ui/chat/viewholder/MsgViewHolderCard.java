/*
 * Renders and handles taps on card-style chat messages: group tasks, schedule invitations and
 * forwarded schedules, friend and group recommendations, forwarded cards, mini-program shares and
 * shared applications. getContentResId reads the message's operate value to pick a layout and
 * records the card kind in the type field. initView then looks up the views that layout holds, and
 * bindView fills them, so the three must run in that order. Schedule cards get their state from an
 * asynchronous status query and from a refresh event keyed by message serial number, and both
 * paths end in setupCardView. onItemClick branches on operate again to open detail screens or call
 * the data provider.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rensavio.rx.RxManager;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ReflectionUtil;
import com.drasalia.utils.StringUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideRoundTransform;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.HeaderMap;
import com.garsavan.cubeware.ui.WebActivity;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.FastClickUtils;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.expression.net.ApiSubscriber;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 *包括日程、邀请加入、任务、转发云卡、推荐好友、推荐群、自定义卡片
 */
public class MsgViewHolderCard extends BaseMsgViewHolder {

    /**
     * Operate values that getContentResId and onItemClick compare against
     * mData.mMessage.getOperate(). Each value picks one layout and one click branch.
     */
    private static final String CARD_GROUP_TASK_NEW = "groupTask";//群任务
    private static final String CARD_GROUP_TASK_COMPLETE = "group_task_complete";//群任务完成状态
    private static final String CARD_SCHEDULE = "schedule";//普通日程
    private static final String CARD_SCHEDULE_CREATE = "schedule_invitation";//创建日程
    private static final String CARD_USER_RECOMMEND = "user_share_card";//推荐好友
    private static final String CARD_GROUP_RECOMMEND = "group_share_card";//推荐群
    public static final String CARD_VCARD = "cardcase-forward";//云卡
    public static final String TINY_PROGREM = "share";//分享小程序
    private static final String CARD_APPLET = "application-forward";//应用

    /**
     * groupStatus header values. "2" hides the task status row in bindGroupTaskView and stops
     * onItemClick from opening the task.
     */
    private static final String TASK_STATUS_DELETE = "2";//已删除
    private static final String TASK_STATUS_EDITOR = "3";//已更新

    /**
     * These are kept as strings because setupCardView switches on strings. The queried Integer
     * status is turned into text first, so a status of 1 becomes "1" and shows the accepted label.
     */
    public static final String SCHEDULE_STATUS_NOMAL = "0";//日程未接受状态
    public static final String SCHEDULE_STATUS_ACCEPTED = "1";//日程已接受状态
    public static final String SCHEDULE_STATUS_REJECTED = "2";//日程已拒绝状态
    public static final String SCHEDULE_STATUS_JOINED = "3";//日程已添加状态


    /**
     * Values stored in task_type. bindGroupTaskView picks one by checking whether the personStatus
     * header mentions the current user's id.
     */
    private static final int TASK_TYPE_NEED_COMPLETE = 1;//待完成
    private static final int TASK_TYPE_NOT_COMPLETE = 0;//未完成

    /**
     * Card kinds that getContentResId stores in type. 0 is also the field's initial value, so a
     * holder whose type was never assigned is handled as a forwarded schedule.
     */
    private static final int type_schedule_forward = 0;//日程的转发
    private static final int type_task = 1;//任务
    private static final int type_recommend = 2;//推荐
    private static final int type_schedule_create = 3;//日程的创建
    private static final int type_vcard = 4;//云卡
    private static final int type_tiny_progrem = 5;//小程序
    private static final int type_applet = 6;//小应用


    //标题
    protected TextView mCardTitleTv;
    //内容
    private TextView mCardContentTv;
    //应用图标
    private ImageView mCardFromAppIcon;
    //应用名称
    private TextView mCardFromAppName;
    //从什么应用来
    private LinearLayout mCardFromLayout;
    //标题内容
    private LinearLayout mCardTaskLl;
    //头像
    private ImageView mShareHeadIv;
    //任务 已更新；已删除
    private TextView mCardTaskStatusTv;
    //任务内容
    private TextView mCardTaskContentTv;
    //结束时间
    private TextView mCardTaskTimeTv;
    //任务完成状态
    private TextView mCradTaskCompleteStatusTv;
    //任务状态容器
    private LinearLayout mCradTaskStatusLl;
    //日程接受&拒绝
    private TextView mAcceptTv, mRejectTv;
    /**
     * mAcceptResultTv exists only in the invitation layout and mAddResultTv only in the
     * forwarded-schedule layout. In every other layout they stay null, which is why setupCardView
     * goes through null-tolerant helpers.
     */
    private TextView mAcceptResultTv;
    private TextView mAddResultTv;
    private ImageView vCardLogo;
    private TextView vCardName;
    /**
     * Holds the accept and reject buttons. It is hidden once the invitation is answered, and
     * whenever the current user sent the message.
     */
    private LinearLayout mAcceptRefuseLl;
    //显示日程Id
    private TextView mScheduleIdTv;

    /**
     * onItemClick receives this view, not the tapped one, when the card body is tapped, so its id
     * selects the detail-opening branch.
     */
    private LinearLayout scheduleDetailLl;

    //任务完成状态：0 未完成，1 待完成
    private int task_type = 0;
    /**
     * Set only by getContentResId and read by initView and bindView to choose which views to look
     * up and fill.
     */
    private int type = 0;
    //日程id
    private String scheduleId;
    //消息SN
    private long messageSN;
    /**
     * Recreated on each schedule bind by addScheduleListener and released in onDestroy.
     */
    private RxManager rxManager;
    /**
     * Schedule id shown on the card. It falls back to scheduleId when the showScheduleId header is
     * absent.
     */
    private String showScheduleId;

    public MsgViewHolderCard(ChatMessageAdapter adapter, BaseRecyclerViewHolder holder,
                             CubeMessageViewModel data, int position, Map<String, CubeMessage> messageMap) {
        // All message state (mData, mContext, mContentContainer) comes from the base holder.
        super(adapter, holder, data, position, messageMap);
    }


    @Override
    protected int rightBackground() {
        return R.drawable.selector_chat_send_bg_white;
    }

    @Override
    protected int getContentResId() {
        // An empty or null operate gets the unknown-card layout and leaves type unchanged.
        String operate = mData.mMessage.getOperate();
        if (TextUtils.isEmpty(operate)) {
            return R.layout.item_chat_message_unknown_card;
        }
        // A task card from sender "10000" matches none of the later checks and falls through to
        // the unknown-card layout.
        if ((operate.equals(CARD_GROUP_TASK_NEW) || operate.equals(CARD_GROUP_TASK_COMPLETE)) && !mData.mMessage.getSenderId().equals("10000")) {//群任务的状态变化消息NEW、DELTE、COMPLETE
            type = type_task;
            return R.layout.item_chat_message_group_task_card;
        }

        if (operate.equals(CARD_USER_RECOMMEND) || operate.equals(CARD_GROUP_RECOMMEND)) {//推荐好友和群
            type = type_recommend;
            return R.layout.item_chat_message_recommend_card;
        }

        if (operate.equals(CARD_SCHEDULE_CREATE)) {//创建日程
            type = type_schedule_create;
            return R.layout.item_chat_message_schedule_card;
        }

        if (operate.equals(CARD_SCHEDULE)) {//普通日程转发
            type = type_schedule_forward;
            return R.layout.item_chat_message_forward_schedule_card;
        }

        if (operate.equals(CARD_VCARD)) {//云卡
            type = type_vcard;
            return R.layout.item_chat_message_forward_vcard;
        }
        if (operate.equals(TINY_PROGREM)) {//小程序
            type = type_tiny_progrem;
            return R.layout.item_chat_message_tiny_program_card;
        }
        if (operate.equals(CARD_APPLET)) {//应用
            type = type_applet;
            return R.layout.item_chat_message_applet;
        }

        // Any other operate value reaches here and keeps the previous type value.
        return R.layout.item_chat_message_unknown_card;
    }

    @Override
    protected void initView() {
        // These shared views are looked up for every kind; a layout that lacks one leaves its
        // field as whatever findViewById returns.
        mCardTitleTv = (TextView) findViewById(R.id.chat_message_item_text_body);
        mCardContentTv = (TextView) findViewById(R.id.card_content);
        mCardFromAppIcon = (ImageView) findViewById(R.id.card_from_appicon);
        mCardFromAppName = (TextView) findViewById(R.id.card_from_appname);
        mCardFromLayout = (LinearLayout) findViewById(R.id.card_from_layout);
        mCardTaskLl = (LinearLayout) findViewById(R.id.card_from_task_layout);
        mShareHeadIv = (ImageView) findViewById(R.id.share_head_iv);

        // Kind-specific views are looked up only for their own kind, so the fields belonging to
        // other kinds keep their earlier values.
        if (type == type_task) {
            mCardTaskStatusTv = (TextView) findViewById(R.id.card_from_task_status);
            mCardTaskContentTv = (TextView) findViewById(R.id.chat_message_item_task_text_body);
            mCardTaskTimeTv = (TextView) findViewById(R.id.card_task_time);
            mCradTaskCompleteStatusTv = (TextView) findViewById(R.id.card_from_task_complete_status);
            mCradTaskStatusLl = (LinearLayout) findViewById(R.id.task_status_ll);
        } else if (type == type_schedule_forward) {
            scheduleDetailLl = (LinearLayout) findViewById(R.id.schedule_detail_ll);
            mAcceptTv = (TextView) findViewById(R.id.schedule_add_tv);
            mAddResultTv = (TextView) findViewById(R.id.add_result_tv);
            mScheduleIdTv = (TextView) findViewById(R.id.card_from_schedule_id);
        } else if (type == type_schedule_create) {
            scheduleDetailLl = (LinearLayout) findViewById(R.id.schedule_detail_ll);
            mAcceptTv = (TextView) findViewById(R.id.schedule_accept_tv);
            mRejectTv = (TextView) findViewById(R.id.schedule_reject_tv);
            mAcceptResultTv = (TextView) findViewById(R.id.accept_result_tv);
            mAcceptRefuseLl = (LinearLayout) findViewById(R.id.accept_refuse_ll);
            mScheduleIdTv = (TextView) findViewById(R.id.card_from_schedule_id);
        } else if (type == type_vcard) {
            vCardLogo = (ImageView) findViewById(R.id.chat_message_card_logo);
            vCardName = (TextView) findViewById(R.id.chat_message_item_name_card);
        }

        // Header values are turned into text with String.valueOf. A header that is missing (a task
        // card has no schedule id) or holds a null value therefore arrives as the text "null", and
        // that is treated here the same as an empty id.
        scheduleId = String.valueOf(mData.mMessage.getHeaderValue("scheduleId"));
        // Same String.valueOf conversion as scheduleId, so an absent header shows up here as the
        // text "null" and is replaced by scheduleId.
        showScheduleId=String.valueOf(mData.mMessage.getHeaderValue("showScheduleId"));
        if (TextUtils.isEmpty(showScheduleId)||"null".equals(showScheduleId)){
            showScheduleId=scheduleId;
        }
        // messageSN is the key for both the status query below and the refresh events handled in
        // addScheduleListener.
        messageSN = mData.mMessage.getMessageSN();

        if(!TextUtils.isEmpty(scheduleId)){

            // The status arrives asynchronously after initView returns. A null status is shown as
            // the unanswered state "0".
            CubeUI.getInstance().getCubeDataProvider().queryScheduleStatue(mContext,messageSN)
                    .subscribe(new OnNextSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer status) {
                            if (status != null){
                                setupCardView(String.valueOf(status));
                            }else {
                                setupCardView(SCHEDULE_STATUS_NOMAL);
                            }
                        }
                    });

            // Only the two schedule layouts assign this view. For example, showScheduleId "123"
            // displays as "ID123".
            if(mScheduleIdTv!=null){
                mScheduleIdTv.setText("ID"+showScheduleId);
            }
        }

    }



    @Override
    protected void bindView() {
        // Both schedule kinds also register for refresh events, so an accept, reject or join done
        // elsewhere updates the card without rebinding it.
        if (type == type_task) {
            bindGroupTaskView();
        } else if (type == type_schedule_forward) {
            bindScheduleView();
            addScheduleListener();
        } else if (type == type_recommend) {
            bindRecommendView();
        } else if (type == type_schedule_create) {
            bindScheduleCreateView();
            addScheduleListener();
        } else if (type == type_vcard) {
            bindVcardView();
        } else if (type == type_tiny_progrem) {
            bindTinyProgram();
        } else if (type == type_applet) {
            bindAppletView();
        }

    }

    /**
     * Clears any earlier manager first, so a rebind of this holder does not keep an older
     * subscription alive alongside the new one.
     */
    private void addScheduleListener() {
        if (rxManager != null) {
            rxManager.clear();
        }
        rxManager=new RxManager();
        // The event payload maps message serial numbers, as text, to status codes. Only the entry
        // whose key equals this holder's messageSN is applied: {"42":"1"} on a holder with
        // messageSN 42 shows the accepted label, and other keys are ignored.
        rxManager.on("event_refresh_schedulecard", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Payloads that are not maps are dropped. The unchecked cast assumes string keys
                // and values.
                if(o instanceof Map){
                    Map<String,String> map= (Map<String, String>) o;
                    for (Map.Entry<String,String> entry:map.entrySet()){
                        if(String.valueOf(messageSN).equals(entry.getKey())){
                            setupCardView(entry.getValue());
                        }
                    }
                }
            }
        });

    }

    /**
     * Fills the mini-program card from the message fields. The card content name becomes the
     * source line, the card title becomes the title, the content text becomes the body, and the
     * card content icon becomes a circular image.
     */
    private void bindTinyProgram() {
        mCardTitleTv.setTextColor(Color.BLACK);
        mCardFromAppName.setVisibility(View.VISIBLE);
        String distributorName = mData.mMessage.getCardContentName();
        String distributorIcon = mData.mMessage.getCardIcon();
        String applet_icon = mData.mMessage.getCardContentIcon();
        String applet_name = mData.mMessage.getCardTitle();
        String applet_user_name = mData.mMessage.getContent();

        mCardFromAppName.setText(distributorName);
        mCardTitleTv.setText(applet_name);
        mCardContentTv.setText(applet_user_name);
        GlideUtil.loadCircleImage(applet_icon, mContext, mShareHeadIv, R.drawable.default_head_user);

    }


    /**
     * Starts by hiding the source row and the body text, then shows each part again only when the
     * data for it is present.
     */
    private void bindRecommendView() {
        mCardFromLayout.setVisibility(View.GONE);
        mCardFromAppIcon.setVisibility(View.GONE);
        mCardFromAppName.setVisibility(View.GONE);
        mCardContentTv.setVisibility(View.GONE);

        mCardTitleTv.setTextColor(Color.BLACK);

        // The source label appears only when the message has content. Its text depends on whether
        // the message is a user or a group recommendation.
        if (!TextUtils.isEmpty(mData.mMessage.getContent())) {
            mCardFromLayout.setVisibility(View.VISIBLE);
            mCardFromAppName.setVisibility(View.VISIBLE);
            if (mData.mMessage.isRecommendUser()) {
                mCardFromAppName.setText("推荐好友");
            } else if (mData.mMessage.isRecommendGroup()) {
                mCardFromAppName.setText("推荐群");
            }
        }

        // Custom headers are read in list order, so a later key overwrites an earlier one. If both
        // shareSpapId and shareUserSpapId are present, the one that comes later in the list
        // decides the body text. Every matched header value must be non-null because toString is
        // called on it.
        if (mData.mMessage.getCustomHeaderList() != null) {

            mCardFromLayout.setVisibility(View.VISIBLE);
            mCardFromAppIcon.setVisibility(View.VISIBLE);
            String operate = mData.mMessage.getOperate();
            if (operate.equals(CARD_GROUP_RECOMMEND)) {//推荐群
                List<HeaderMap> lists = mData.mMessage.getCustomHeaderList();
                for (HeaderMap map : lists) {
                    if (map.key.equals("groupName")) {
                        mCardTitleTv.setText(map.value.toString());
                    }
                    if (map.key.equals("groupFace")) {
                        GlideUtil.loadCircleImage(map.value.toString(), mContext, mShareHeadIv, R.drawable.default_head_group);
                    }
                    if (map.key.equals("groupNum")) {
                        mCardContentTv.setVisibility(View.VISIBLE);
                        mCardContentTv.setText("群号:" + map.value.toString());
                    }
                }
            } else if (operate.equals(CARD_USER_RECOMMEND)) {//推荐个人
                List<HeaderMap> lists = mData.mMessage.getCustomHeaderList();
                for (HeaderMap map : lists) {
                    if (map.key.equals("shareUserDisplayName")) {
                        mCardTitleTv.setText(map.value.toString());
                    }
                    if (map.key.equals("shareSpapId")) {
                        mCardContentTv.setVisibility(View.VISIBLE);
                        mCardContentTv.setText("司派号:" + map.value.toString());
                    }
                    if (map.key.equals("shareUserSpapId")) {
                        mCardContentTv.setVisibility(View.VISIBLE);
                        mCardContentTv.setText("司派号:" + map.value.toString());
                    }
                    if (map.key.equals("shareUserFace")) {
                        GlideUtil.loadCircleImage(map.value.toString(), mContext, mShareHeadIv, R.drawable.default_head_user);
                    }
                }
            } else if (operate.equals(CARD_VCARD)) {//云卡
                LogUtil.e(mData.mMessage.toString());
            }
        }
    }

    /**
     * Fills the task card. The title comes from the card title, and the end time comes from the
     * content text or a "no end time" string when the content is empty.
     */
    private void bindGroupTaskView() {
        mCardTaskContentTv.setText(mData.mMessage.getCardTitle());
        mCardTaskTimeTv.setText(!TextUtils.isEmpty(mData.mMessage.getContent()) ?
                mData.mMessage.getContent() : mContext.getText(R.string.not_end_time));

        List<HeaderMap> lists = mData.mMessage.getCustomHeaderList();
        // The current user's id is read from the stored user and matched against the personStatus
        // header text.
        String cubeId = CubeSpUtil.getCubeUser().getCubeId();
        String personStatus = mData.mMessage.getHeaderValue("personStatus") != null ? mData.mMessage.getHeaderValue("personStatus").toString() : "";
        String groupStatus = mData.mMessage.getHeaderValue("groupStatus") != null ? mData.mMessage.getHeaderValue("groupStatus").toString() : "";
        boolean show = false;
        // An empty personStatus leaves task_type at whatever value it already held, which is 0
        // (not complete) on a new holder.
        if (!TextUtils.isEmpty(personStatus)) {
            if (personStatus.contains(cubeId)) {
                task_type = TASK_TYPE_NEED_COMPLETE;
            } else {
                task_type = TASK_TYPE_NOT_COMPLETE;
            }
        }

        // Only "2" (deleted) and "3" (updated) change the status label. Any other value leaves its
        // text as it was and show false.
        if (!TextUtils.isEmpty(groupStatus)) {
            if (groupStatus.equals(TASK_STATUS_DELETE)) {
                show = true;
                mCardTaskStatusTv.setText("已删除");
            } else if (groupStatus.equals(TASK_STATUS_EDITOR)) {
                mCardTaskStatusTv.setText("已更新");
                show = false;
            }
        }

        // Deleted tasks get the delete-style title background and lose the completion row. The
        // drawable for either state also depends on whether the message was received or sent.
        if (show) {
            mCardTaskLl.setBackgroundResource(isReceivedMessage() ?
                    R.drawable.cube_message_receive_group_task_title_delete_bg :
                    R.drawable.cube_message_send_group_task_title_delete_bg);
            mCradTaskStatusLl.setVisibility(View.GONE);
        } else {
            mCardTaskLl.setBackgroundResource(isReceivedMessage() ?
                    R.drawable.cube_message_receive_group_task_title_bg :
                    R.drawable.cube_message_send_group_task_title_bg);
            mCradTaskStatusLl.setVisibility(View.VISIBLE);
        }

        // Pending tasks get the tips colour and "need complete" text; not-complete tasks get grey
        // text.
        if (task_type == TASK_TYPE_NEED_COMPLETE) {
            mCradTaskCompleteStatusTv.setTextColor(mContext.getResources().getColor(R.color.network_tips_text));
            mCradTaskCompleteStatusTv.setText(mContext.getText(R.string.task_need_complete));
        } else if (task_type == TASK_TYPE_NOT_COMPLETE) {
            mCradTaskCompleteStatusTv.setTextColor(mContext.getResources().getColor(R.color.text_999999));
            mCradTaskCompleteStatusTv.setText(mContext.getText(R.string.task_not_complete));
        }
    }

    /**
     * Fills a forwarded schedule card, showing placeholder strings when the title or content is
     * empty.
     */
    private void bindScheduleView() {
        hideRepeatButton();
        mCardTaskLl.setBackgroundResource(isReceivedMessage() ?
                R.drawable.cube_message_receive_group_schedule_title_bg :
                R.drawable.cube_message_send_group_schedule_title_bg);
        if (!TextUtils.isEmpty(mData.mMessage.getCardTitle())) {
            mCardTitleTv.setText(mData.mMessage.getCardTitle());
        } else {
            mCardTitleTv.setText(mContext.getString(R.string.no_title));
        }

        if (!TextUtils.isEmpty(mData.mMessage.getContent())) {
            mCardContentTv.setText(mData.mMessage.getContent());
        } else {
            mCardContentTv.setText(mContext.getString(R.string.no_content));
        }

        // Both click targets go through onItemClick. Here mAcceptTv is the schedule_add_tv view,
        // so the view-id check there leads to joinSchedule.
        if (mContentContainer != null) {
            mContentContainer.setOnClickListener(view -> onItemClick(scheduleDetailLl));
        }

        if (mAcceptTv != null) {
            mAcceptTv.setOnClickListener(view -> onItemClick(mAcceptTv));
        }

    }

    /**
     * Fills a schedule invitation card. Unlike the forwarded variant, it calls setOnClickListener
     * on the container and both buttons without null checks, so the invitation layout must provide
     * them.
     */
    private void bindScheduleCreateView() {
        hideRepeatButton();
        mCardTaskLl.setBackgroundResource(isReceivedMessage() ?
                R.drawable.cube_message_receive_group_schedule_title_bg :
                R.drawable.cube_message_send_group_schedule_title_bg);

        if (mData.mMessage != null && !TextUtils.isEmpty(mData.mMessage.getCardTitle())) {
            mCardTitleTv.setText(mData.mMessage.getCardTitle());
        } else {
            mCardTitleTv.setText(mContext.getString(R.string.no_title));
        }

        if (!TextUtils.isEmpty(mData.mMessage.getContent())) {
            mCardContentTv.setText(mData.mMessage.getContent());
        } else {
            mCardContentTv.setText(mContext.getString(R.string.no_content));
        }
        // Passes scheduleDetailLl, so onItemClick sees the schedule_detail_ll id and opens the
        // details rather than answering.
        mContentContainer.setOnClickListener(view -> onItemClick(scheduleDetailLl));

        mAcceptTv.setOnClickListener(view -> onItemClick(mAcceptTv));
        mRejectTv.setOnClickListener(view -> onItemClick(mRejectTv));

    }

    /**
     * Loads the card icon URL with a rounded corner radius of 5 into vCardLogo, using the default
     * user head as both the placeholder and the error image.
     */
    private void bindVcardView() {
        String pictureUrl = mData.mMessage.getCardIcon();
        String cardUserName = mData.mMessage.getContent();
        Glide.with(mContext)
                .load(pictureUrl)
                .placeholder(R.drawable.default_head_user)
                .error(R.drawable.default_head_user)
                .bitmapTransform(new GlideRoundTransform(mContext, 5))
                .into(vCardLogo);

        vCardName.setText(cardUserName);
    }

    /**
     * Despite the local names, getContent fills the body line and getCardTitle fills the title
     * line. The source label is fixed to "应用".
     */
    private void bindAppletView() {
        String pictureUrl = mData.mMessage.getCardIcon();
        String title = mData.mMessage.getContent();
        String content = mData.mMessage.getCardTitle();
        Glide.with(mContext)
                .load(pictureUrl)
                .placeholder(R.drawable.default_img_failed)
                .error(R.drawable.default_img_failed)
                .bitmapTransform(new GlideRoundTransform(mContext, 5))
                .into(mShareHeadIv);

        mCardTitleTv.setText(content);
        mCardContentTv.setText(title);
        mCardFromAppName.setText("应用");
        hideRepeatButton();
    }

    /**
     * Messages carrying a headerCode header have their repeat button hidden. Where the base class
     * provides no button, the call does nothing.
     */
    private void hideRepeatButton() {
        if (mData.mMessage.containsHeader("headerCode")) {
            if(mRepeatButton != null){
                mRepeatButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Applies a schedule status code to whichever answer views the current layout has. Missing
     * views are skipped by showView and hideView.
     */
    private void setupCardView(String statusCode){
        switch (statusCode){
            //未作处理
            case SCHEDULE_STATUS_NOMAL:
                showView(mAcceptRefuseLl);
                hideView(mAddResultTv);
                hideView(mAcceptResultTv);
                break;
            //已接受
            case SCHEDULE_STATUS_ACCEPTED:
                hideView(mAcceptRefuseLl);
                showView(mAcceptResultTv);
                if (mAcceptResultTv != null) {
                    mAcceptResultTv.setText("已接受");
                }
                break;
            //已拒绝
            case SCHEDULE_STATUS_REJECTED:
                hideView(mAcceptRefuseLl);
                showView(mAcceptResultTv);
                if (mAcceptResultTv != null) {
                    mAcceptResultTv.setText("已拒绝");
                }
                break;
            //已添加
            case SCHEDULE_STATUS_JOINED:
                // The joined state applies to forwarded schedules: the add button is replaced by
                // the "已添加" label.
                hideView(mAcceptTv);
                showView(mAddResultTv);
                if (mAddResultTv != null) {
                    mAddResultTv.setText("已添加");
                }
                break;
            // Unrecognised codes such as "5" are shown the same way as the unanswered state.
            default:
                showView(mAcceptRefuseLl);
                hideView(mAddResultTv);
                hideView(mAcceptResultTv);
        }
        //只要是自己发出的消息，不用显示接受拒绝按钮，
        if (mData.mMessage.getSenderId().equals(CubeSpUtil.getCubeUser().getCubeId())){
            // The null checks are needed because these views exist only in the matching schedule
            // layout.
            if (mAcceptRefuseLl != null){
                mAcceptRefuseLl.setVisibility(View.GONE);
            }
            if (mAcceptTv != null){
                mAcceptTv.setVisibility(View.GONE);
            }
        }

    }


    /**
     * showView and hideView accept null so that setupCardView can call them for views the current
     * layout lacks. They also skip setVisibility when the view is already in the target state.
     */
    private void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick(View view) {
        // Rapid repeat taps are dropped before any screen is opened or any request is sent.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        LogUtil.i("MsgViewHolderCard_onItemClick - > " + mData.mMessage.toString());
        String groupCube = mData.mMessage.getGroupId();
        String operate = mData.mMessage.getOperate();

        // Unlike getContentResId, this branch does not exclude sender "10000".
        if ((operate.equals(CARD_GROUP_TASK_NEW) || operate.equals(CARD_GROUP_TASK_COMPLETE))) {//群任务的状态变化消息NEW、DELTE、COMPLETE
            String groupStatus = mData.mMessage.getHeaderValue("groupStatus") != null ? mData.mMessage.getHeaderValue("groupStatus").toString() : "";
            // The taskId and groupID headers must be present, because toString is called on each
            // one directly.
            String finalTaskId = mData.mMessage.getHeaderValue("taskId").toString();
            String groupId = mData.mMessage.getHeaderValue("groupID").toString();
            // A deleted status in the header stops here with a toast and sends no request.
            if (groupStatus.equals(TASK_STATUS_DELETE)) {
                ToastUtil.showToast("当前任务已删除", 2000);
                return;
            }
            //没有群id时直接打开任务详情
            if (TextUtils.isEmpty(groupId)) {
                // The detail activity is resolved by class name through ReflectionUtil. Its
                // arguments travel as a Bundle under the "data" extra.
                Intent intent = ReflectionUtil.getIntent(mContext, "com.garsavan.spap.ui.group.task.detail.GroupTaskDetailsActivity");
                Bundle bundle = new Bundle();
                bundle.putString("mGroupTaskId", finalTaskId);
                bundle.putString("mGroupCube", groupCube);
                intent.putExtra("data", bundle);
                mContext.startActivity(intent);
                ((CubeBaseActivity) mContext).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
            }
            // With a group id, the deletion check runs on IO and its result is handled on the main
            // thread. A request error shows the same "deleted" toast as a deleted task.
            CubeUI.getInstance().getCubeDataProvider().queryGroupTaskIsDel(groupId, finalTaskId)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new ApiSubscriber<Boolean>(mContext) {
                        @Override
                        protected void _onNext(Boolean isDeleted) {
                            if (isDeleted) {
                                ToastUtil.showToast("当前任务已删除", 2000);
                            } else {
                                Intent intent = ReflectionUtil.getIntent(mContext, "com.garsavan.spap.ui.group.task.detail.GroupTaskDetailsActivity");
                                Bundle bundle = new Bundle();
                                bundle.putString("mGroupTaskId", finalTaskId);
                                bundle.putString("mGroupCube", groupCube);
                                intent.putExtra("data", bundle);
                                mContext.startActivity(intent);
                                ((CubeBaseActivity) mContext).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        }

                        @Override
                        protected void _onError(String errorMessage, int errorCode) {
                            LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                            ToastUtil.showToast("当前任务已删除", 2000);
                        }

                        @Override
                        protected void _onCompleted() {
                        }
                    });

        } else if (operate.equals(CARD_USER_RECOMMEND)) {//推荐好友
            // Sharing your own card opens the personal centre. Any other id opens contact details
            // with from set to 3.
            String shareCube = mData.mMessage.getHeaderValue("shareUserCube").toString();
            //个人中心
            if (shareCube.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                Intent intent = ReflectionUtil.getIntent(mContext, "com.garsavan.spap.ui.mine.personcenter.PersonalCenterActivity");
                mContext.startActivity(intent);
                ((CubeBaseActivity) mContext).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                Intent intent = ReflectionUtil.getIntent(mContext, "com.garsavan.spap.ui.contact.detail.ContactDetailActivity");
                Bundle bundle = new Bundle();
                bundle.putString("cubeId", shareCube);
                bundle.putInt("from", 3);
                intent.putExtra("data", bundle);
                mContext.startActivity(intent);
                ((CubeBaseActivity) mContext).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } else if (operate.equals(CARD_GROUP_RECOMMEND)) {//推荐群
            // The groupCube header must be present. The group detail screen is opened with type 1.
            String groupCubeId = mData.mMessage.getHeaderValue("groupCube").toString();
            Intent intent = ReflectionUtil.getIntent(mContext, "com.garsavan.spap.ui.group.detail.GroupDetailActivity");
            Bundle bundle = new Bundle();
            bundle.putString("groupCube", groupCubeId);
            bundle.putInt("type", 1);
            intent.putExtra("data", bundle);
            mContext.startActivity(intent);
            ((CubeBaseActivity) mContext).overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (operate.equals(CARD_SCHEDULE_CREATE)) {//创建日程
            // When the sender is the current user, details open in mode 0 without checking the URL
            // first. pullUrl is the text after the last slash, so ".../s/abc" gives "abc", and a
            // URL with no slash gives the whole string because lastIndexOf returns -1.
            if (mData.mMessage.getSenderId().equals(CubeSpUtil.getCubeUser().getCubeId())) {
                if (TextUtils.isEmpty(scheduleId) || "null".equals(scheduleId)) {
                    ToastUtil.showToast("日程不存在");
                    return;
                }
                String pullMsg = mData.mMessage.getCardContentUrl();
                String pullUrl = pullMsg.substring(pullMsg.lastIndexOf("/") + 1, pullMsg.length());
                // Long.parseLong throws unless scheduleId holds only a decimal number.
                CubeUI.getInstance().getCubeDataProvider().openScheduleDetails(mContext,
                        Long.parseLong(scheduleId), pullUrl, 0, messageSN);
                ((CubeBaseActivity) mContext).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                // Other users need a valid content URL. The tapped view's id then picks one
                // action: open details in mode 1, accept, or reject.
                if(StringUtil.isUrlValid(mData.mMessage.getCardContentUrl())){
                    String pullMsg = mData.mMessage.getCardContentUrl();
                    String pullUrl = pullMsg.substring(pullMsg.lastIndexOf("/") + 1, pullMsg.length());
                    if (view.getId() == R.id.schedule_detail_ll) {
                        if (TextUtils.isEmpty(scheduleId) || "null".equals(scheduleId)) {
                            ToastUtil.showToast("日程不存在");
                            return;
                        }
                        ((Activity) mContext).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        CubeUI.getInstance().getCubeDataProvider().openScheduleDetails(mContext,
                                Long.parseLong(scheduleId), pullUrl, 1, messageSN);
                    } else if (view.getId() == R.id.schedule_accept_tv) {
                        //接受日程
                        CubeUI.getInstance().getCubeDataProvider().acceptOrRejectSchedule(mContext,
                                pullUrl, true, scheduleId,messageSN);
                    } else if (view.getId() == R.id.schedule_reject_tv) {
                        CubeUI.getInstance().getCubeDataProvider().acceptOrRejectSchedule(mContext,
                                pullUrl, false, scheduleId,messageSN);
                    }
                } else {
                    ToastUtil.showToast(mContext, "日程不存在");
                }
            }
        } else if (operate.equals(CARD_VCARD)) {//云卡
            // The cardId header may arrive as a String, a Double (a JSON-parsed 12.0 becomes 12
            // through Math.round) or a Long. Any other type, or a missing header, leaves cardId at
            // 0.
            Object cardIdJson = mData.mMessage.getHeaderValue("cardId");
            long cardId = 0;
            if (cardIdJson instanceof String) {
                cardId = Long.parseLong((String) cardIdJson);
            }
            if (cardIdJson instanceof Double) {
                double doubleCardId = (double) cardIdJson;
                cardId = Math.round(doubleCardId);
            }
            if (cardIdJson instanceof Long) {
                cardId = (long) cardIdJson;
            }
             CubeUI.getInstance().getCubeDataProvider().openVcardById(mContext, cardId);
        } else if (operate.equals(TINY_PROGREM)) {  //小程序
            final String pictureUrl = mData.mMessage.getCardIcon();
            String cardType = mData.mMessage.getCardContentName();
            String pullMsg = mData.mMessage.getCardContentUrl();
            // Only a content URL made of digits alone becomes the applet id: "37" gives 37, "a37"
            // gives 0. The isEmpty check comes first because isDigitsOnly returns true for an
            // empty string.
            final int appletId = TextUtils.isEmpty(pullMsg) ? 0 : TextUtils.isDigitsOnly(pullMsg) ? Integer.parseInt(pullMsg) : 0;
            // With no icon value, the applet share screen opens directly.
            if (TextUtils.isEmpty(pictureUrl)) {
                CubeUI.getInstance().getCubeDataProvider().openAppletShare(mContext, appletId);
            } else {
                // For an icon with this scheme prefix, the code asks whether the applet runs on
                // Android. If it does, the applet opens. If not, the candidate header URL opens in
                // WebActivity, and when that header is empty the applet share screen opens
                // instead.
                if (pictureUrl.startsWith("spap://")) {
                    CubeUI.getInstance().getCubeDataProvider().isSupportAndroidApplet(
                            appletId)
                            .compose(RxSchedulers.io_main())
                            .subscribe(new OnNextSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if(aBoolean){
                                        CubeUI.getInstance().getCubeDataProvider().openAppletShare(mContext, appletId);
                                    }else {
                                        String url = (String) mData.mMessage.getHeaderValue("candidate");
                                        if(!TextUtils.isEmpty(url)){
                                            WebActivity.start(mContext, cardType, url, mData.mMessage);
                                        }else {
                                            CubeUI.getInstance().getCubeDataProvider().openAppletShare(mContext, appletId);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed support check shows a "not supported" toast.
                                    ToastUtil.showToast("暂不支持");
                                }
                            });
                } else {
                    // Any other non-empty icon value is opened as a web page, with the card
                    // content name as its title.
                    WebActivity.start(mContext, cardType, pictureUrl, mData.mMessage);
                }
            }
        } else if (operate.equals(CARD_APPLET)) {
            // The application id is taken from the scheduleId header text, which must parse as an
            // int.
            CubeUI.getInstance().getCubeDataProvider().openAppletShare(mContext,Integer.parseInt(scheduleId));
        } else {//普通日程
            // Forwarded schedules reach this final branch. Nothing happens unless the message is a
            // schedule message.
            if (mData.mMessage.isScheduleMessage()) {

                if (TextUtils.isEmpty(scheduleId) || "null".equals(scheduleId)) {
                    ToastUtil.showToast("日程不存在");
                    return;
                }

                // The sender opens details in mode 3. Other users need a valid URL and then either
                // open details in mode 2 or join through the add button. Both open with the
                // bottom-in animation instead of the right-in one.
                if (mData.mMessage.getSenderId().equals(CubeSpUtil.getCubeUser().getCubeId())) {
                    String pullMsg = mData.mMessage.getCardContentUrl();
                    String pullUrl = pullMsg.substring(pullMsg.lastIndexOf("/") + 1, pullMsg.length());
                    CubeUI.getInstance().getCubeDataProvider().openScheduleDetails(mContext,
                            Long.parseLong(scheduleId), pullUrl, 3, messageSN);
                    ((CubeBaseActivity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                } else {
                    if(StringUtil.isUrlValid(mData.mMessage.getCardContentUrl())){
                        String pullMsg = mData.mMessage.getCardContentUrl();
                        String pullUrl = pullMsg.substring(pullMsg.lastIndexOf("/") + 1, pullMsg.length());
                        if (view.getId() == R.id.schedule_detail_ll) {
                            ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                            CubeUI.getInstance().getCubeDataProvider().openScheduleDetails(mContext,
                                    Long.parseLong(scheduleId), pullUrl, 2, messageSN);
                        } else if (view.getId() == R.id.schedule_add_tv) {
                            CubeUI.getInstance().getCubeDataProvider().joinSchedule(mContext,
                                    pullUrl, scheduleId,messageSN);
                        }
                    } else {
                        ToastUtil.showToast("日程不存在");
                    }
                }
            }
        }
    }

    @Override
    protected boolean onItemLongClick() {
        // Adds nothing to the base class's long-click handling.
        return super.onItemLongClick();
    }


    @Override
    public void onDestroy() {
        // Releases the refresh-event subscription created by addScheduleListener. Setting the
        // field to null stops a later bind from clearing the same manager twice.
        if (rxManager != null) {
            rxManager.clear();
            rxManager = null;
        }
    }
}
