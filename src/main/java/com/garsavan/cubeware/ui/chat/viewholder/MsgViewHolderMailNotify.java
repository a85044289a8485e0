/*
 * Renders a chat card for a mail notification and opens the mail's detail screen when it is
 * tapped. bindView reads sender, subject and summary from the message's custom headers into three
 * text views. onItemClick throttles taps, reads a second set of headers, asks the data provider
 * whether the target mail account exists, and on the main thread either starts the detail activity
 * with a bundle or shows a toast.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ReflectionUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.HeaderMap;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Calendar;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class MsgViewHolderMailNotify extends BaseMsgViewHolder {
    /**
     * Minimum gap in milliseconds between accepted taps; taps at 0 and 800 ms accept only the
     * first, while taps at 0 and 1200 ms accept both, and a gap of exactly 1000 is rejected
     * because the test is strictly greater.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private TextView mMailcontact;
    private TextView mMailsubject;
    private TextView mMailContent;
    private LinearLayout share_root_ll;
    private TextView mailTime;
    /**
     * Kept per holder, and starting at 0 lets the first tap through, since the current epoch time
     * is far above 1000.
     */
    private long lastClickTime = 0;
    public MsgViewHolderMailNotify(ChatMessageAdapter adapter, BaseRecyclerViewHolder holder, CubeMessageViewModel data, int position, Map<String, CubeMessage> message2Ids) {
        super(adapter, holder, data, position, message2Ids);
    }

    @Override
    protected int getContentResId() {
        // Card layout whose ids initView looks up; the ids there must match this layout.
        return R.layout.item_chat_message_mailnotify_card;
    }

    @Override
    protected void initView() {
        mMailcontact = (TextView) findViewById(R.id.card_mail_contact);
        mMailsubject = (TextView) findViewById(R.id.card_mail_subject);
        mMailContent = (TextView) findViewById(R.id.card_mail_content);
        share_root_ll = (LinearLayout) findViewById(R.id.share_root_ll);
        mailTime = (TextView) findViewById(R.id.card_from_time);
    }

    @Override
    protected void bindView() {
        bindMailnotifyView();
    }

    /**
     * Every header is checked against each key, so a missing key leaves its value empty and a
     * repeated key keeps its last value.
     */
    private void bindMailnotifyView() {
        String summary = "";
        String fromnickname = "";
        String fromemail = "";
        String subject = "";
        for (HeaderMap maps : mData.mMessage.getCustomHeaderList()){
            if (maps.key.equals("summary")){
                summary = maps.value.toString();
            }
            if (maps.key.equals("fromNickName")){
                fromnickname = maps.value.toString();
            }
            if (maps.key.equals("fromEmail")){
                fromemail = maps.value.toString();
            }
            if (maps.key.equals("title")){
                subject = maps.value.toString();
            }
        }
        // Removes newlines, carriage returns and runs of exactly three spaces; "Hi\r\nthere"
        // becomes "Hithere", and six spaces collapse to nothing.
        if(EmptyUtil.isNotEmpty(summary)) {
            summary = summary.replaceAll("\n", "").trim();
            summary = summary.replaceAll("\r", "").trim();
            summary = summary.replaceAll("   ", "").trim();
        }
        // Also covers a summary that became empty after stripping, such as one made only of line
        // breaks.
        if (TextUtils.isEmpty(summary)) {
            summary = "此邮件没有文字内容";
        }


        // With neither nickname nor email present this shows only "<>".
        mMailcontact.setText(fromnickname+"<"+fromemail+">");
        // An empty title is replaced with a placeholder subject.
        mMailsubject.setText(TextUtils.isEmpty(subject)?"无主题":subject);
        mMailContent.setText(summary);
    }
    @Override
    protected void onItemClick(View v) {
        super.onItemClick(v);
        // Taps within the delay window after the last accepted tap do nothing beyond the base
        // handling above.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            String summary = "";
            String fromnickname = "";
            String email = "";
            String messageId = "";
            String mailsubject = "";
            // Unlike binding, this reads the recipient address under toEmail and the messageId
            // header.
            for (HeaderMap maps : mData.mMessage.getCustomHeaderList()){
                if (maps.key.equals("summary")){
                    summary = maps.value.toString();
                }
                if (maps.key.equals("fromNickName")){
                    fromnickname = maps.value.toString();
                }
                if (maps.key.equals("toEmail")){
                    email = maps.value.toString();
                }
                if (maps.key.equals("messageId")){
                    messageId = maps.value.toString();
                }
                if (maps.key.equals("title")){
                    mailsubject = maps.value.toString();
                }
            }
            // Timestamp in milliseconds, compared against the cutoff below.
            long receivedtime = mData.mMessage.getTimestamp();
            // Only notifications with a message id sent after this cutoff can be opened
            if (!EmptyUtil.isEmpty(messageId) && receivedtime > 1557057600000L ) {
                // Copies are taken so the anonymous subscriber can capture them.
                String finalSummary = summary;
                String finalFromnickname = fromnickname;
                String finalEmail = email;
                String finalMessageId = messageId;
                String fianlMailsubject = mailsubject;
                // The account lookup result is delivered on the main thread so that the activity
                // start and toasts run on the UI thread; only onNext is handled here.
                CubeUI.getInstance().getCubeDataProvider().SysnMailAccount(email)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnNextSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean exist) {
                                if (exist) {
                                    // The detail activity is looked up by class name, and all
                                    // fields travel in one bundle under the "data" extra.
                                    Intent intent = ReflectionUtil.getIntent(mContext, "com.garsavan.spap.mail.ui.details.MailDetailByMessgeActivity");
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("summary", finalSummary);
                                    bundle1.putString("fromNickName", finalFromnickname);
                                    bundle1.putString("to", finalEmail);
                                    bundle1.putString("date", finalMessageId);
                                    bundle1.putString("title", fianlMailsubject);
                                    intent.putExtra("data", bundle1);
                                    mContext.startActivity(intent);
                                    ((CubeBaseActivity)mContext).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                } else {
                                    // Shown when the recipient account is not found.
                                    ToastUtil.showToast(mContext,"找不到该邮箱，请添加邮箱后重试");
                                }
                            }
                        });
            } else {
                // Shown when the messageId is empty or the message is not newer than the cutoff.
                ToastUtil.showToast(mContext,"该邮件提醒由较低版本发出，不支持打开" );
            }
        }
    }
    /**
     * Nothing is released here; the pending account lookup is not cancelled.
     */
    @Override
    public void onDestroy() {

    }
}
