/*
 * Shows email search results as a sectioned list. Header rows show a section name; item rows show
 * the sender, subject, body preview, time, an optional checkbox and a round letter avatar.
 * refreshDataList rebuilds the header rows from each item's sectionName before handing the list to
 * the base adapter. Check state lives in the models themselves, and getSelectEmail collects the
 * checked ones from mDataList.
 */
package com.garsavan.spap.ui.message.chat.queryfile.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.recyclerview.BaseSectionAdapter;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.ui.message.chat.queryfile.email.EmailChatModel;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class QueryEmailAdapter extends BaseSectionAdapter<EmailChatModel, BaseRecyclerViewHolder> {
    /**
     * The same list instance is cleared and refilled on every getSelectEmail call, so a list
     * returned earlier changes under its holder.
     */
    private List<EmailChatModel> selectedEmails = new ArrayList<>();

    /**
     * The pattern has no year, so times in different years show the same text.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * A single builder and color generator serve every row's avatar.
     */
    private TextDrawable.IBuilder mDrawableBuilder = TextDrawable.builder().round();
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;

    public QueryEmailAdapter(int layoutResId, int sectionHeadResId, List<EmailChatModel> emailModels) {
        super(layoutResId, sectionHeadResId, emailModels);
    }

    @Override
    protected void convertHead(BaseRecyclerViewHolder holder, EmailChatModel item) {
        TextView hintView = holder.getView(R.id.hint_time_tv);
        hintView.setText(item.sectionName);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, EmailChatModel item, int position) {
        ImageView emailicon = holder.getView(R.id.avatar_iv);
        TextView send_name_tv = holder.getView(R.id.mail_send_name_tv);
        TextView subjectTv = holder.getView(R.id.mail_subject_tv);
        TextView contentTv = holder.getView(R.id.mail_content_tv);
        CheckBox cbox = holder.getView(R.id.email_cb);
        TextView time_tv = holder.getView(R.id.time_tv);

        // Visibility and checked state are both set on every bind, because recycled holders would
        // otherwise keep the previous row's checkbox state.
        if (item.isShowCheck()) {
            cbox.setVisibility(View.VISIBLE);
        } else {
            cbox.setVisibility(View.GONE);
        }

        cbox.setChecked(item.isChecked());

        String fromMail = item.getFromMail();
        send_name_tv.setText(fromMail);
        String mailSubject = item.getmMailsubject();

        // Subjects that isEmpty treats as blank get a fixed no-subject text.
        if (isEmpty(mailSubject)) {
            mailSubject = "无主题";
        }

        subjectTv.setText(mailSubject);

        String mailContent = item.getmMailContent();
        // Bodies that isEmpty treats as blank get a fixed no-text-content message.
        if (isEmpty(mailContent)) {
            mailContent = "此邮件没有文字内容";
        }
        contentTv.setText(mailContent);

        time_tv.setText(sdf.format(item.getTimestamp()));


        // The avatar letter is the sender's first character, upper-cased; the emptiness check
        // guarantees substring(0, 1) has a character to take. An empty sender gets the default
        // mail avatar.
        if (!StringUtil.isEmpty(fromMail)) {
            String firstLetter = fromMail.substring(0, 1).toUpperCase();
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, emailicon, firstLetter, mContext);
        } else {
            emailicon.setImageResource(R.drawable.ic_default_mail_avatar);
        }
    }

    public List<EmailChatModel> getSelectEmail() {
        selectedEmails.clear();
        for (EmailChatModel emailChatModel : mDataList) {
            if (emailChatModel.isChecked()) {
                selectedEmails.add(emailChatModel);
            }
        }
        return selectedEmails;
    }

    /**
     * Treats a string as empty when nothing is left after StringUtil.replaceBlank, so
     * whitespace-only text also gets the placeholder.
     */
    public boolean isEmpty(String s) {
        return TextUtils.isEmpty(StringUtil.replaceBlank(s));
    }

    @Override
    public void refreshDataList(List<EmailChatModel> dataList) {
        List<EmailChatModel> files = new ArrayList<>();

        String preSectionName = null;
        for (EmailChatModel item : dataList) {
            // Incoming header rows are dropped so that refreshing an already-sectioned list does
            // not duplicate headers.
            if (item.isSection) continue;

            String sectionName = item.sectionName;
            // A header is added only when the name differs from the previous item's name, so
            // grouping depends on input order. For example, A, A, B yields header A, two items,
            // header B, one item, while A, B, A yields three headers. Every item needs a non-null
            // sectionName for this equals call.
            if (!sectionName.equals(preSectionName)) {
                EmailChatModel fileChatModelSection = new EmailChatModel(true, sectionName);
                files.add(fileChatModelSection);
            }

            files.add(item);

            preSectionName = sectionName;
        }

        super.refreshDataList(files);
    }

}
