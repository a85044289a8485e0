/*
 * Shows mail search results in a RecyclerView and highlights the search key in each row's name and
 * subject. For each row, onBindViewHolder chooses whose name to show. Messages whose folder
 * matches the draft or outbox name use the first To recipient, then the first Cc, then a
 * placeholder. All other messages use the first sender. That name also drives a round letter
 * avatar, built with the shared TextDrawable builder and color generator, with a default image
 * when no letter can be found. setNewData swaps the list and key together, and row clicks go to
 * the listener set through setOnItemClickListener.
 */
package com.garsavan.spap.mail.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.FriendlyDateUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the caller's list reference as given, since both the constructor and setNewData store
     * it directly.
     */
    private List<MailMessageViewModel> mMailList;
    private Context mContext;
    /**
     * Round text-avatar builder, created once in the constructor and reused for every bound row.
     */
    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;
    /**
     * Search key, set only through setNewData; the name and subject text of every row are
     * highlighted against it.
     */
    private String mKey;

    public SearchAdapter(Context context, List<MailMessageViewModel> mailList) {
        this.mContext = context;
        this.mMailList = mailList;
        mDrawableBuilder = TextDrawable.builder().round();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, MailMessageViewModel message);
    }

    /**
     * Replaces the list and the key at once, then redraws every row, since a new key can change
     * the highlight in any row.
     */
    public void setNewData(List<MailMessageViewModel> mailList, String key) {
        this.mMailList = mailList;
        this.mKey = key;
        notifyDataSetChanged();
    }
    /**
     * Clears the held list in place, so the caller's list object is emptied too and must support
     * clear().
     */
    public void clearData(){
        mMailList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mail_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MailMessageViewModel message = mMailList.get(position);
        // Draft and outbox messages show the recipient instead of the sender, chosen by comparing
        // folderName with MailUtil's draft and outbox names.
        if (message.folderName.equals(MailUtil.getDraftBoxName()) || message.folderName.equals(MailUtil.getOutBoxName())) {
            String sender = "";
            String mailAccount;
            // name used for the avatar icon
            String name;
            // The copies serve only the emptiness checks; the entries themselves are read from
            // message.toList and message.ccList.
            List toList = new ArrayList<>(message.toList);
            List ccList = new ArrayList<>(message.ccList);
            if (!toList.isEmpty()) {
                mailAccount = message.toList.get(0).realmGet$mailAccount();
                sender = message.toList.get(0).realmGet$displayName();
                if (!StringUtil.isEmpty(mailAccount)) {
                    int endIndex = mailAccount.lastIndexOf("@");
                    mailAccount = mailAccount
                            .substring(0, endIndex == -1 ? mailAccount.length() : endIndex);
                }
                // A non-empty display name takes priority over the account part as the avatar
                // name.
                if (!StringUtil.isEmpty(sender)) {
                    name = sender;
                } else {
                    name = mailAccount;
                }
            } else if (toList.isEmpty() && !ccList.isEmpty()) {
                mailAccount = message.ccList.get(0).realmGet$mailAccount();
                sender = message.ccList.get(0).realmGet$displayName();
                if (!StringUtil.isEmpty(mailAccount)) {
                    int endIndex = mailAccount.lastIndexOf("@");
                    mailAccount = mailAccount
                            .substring(0, endIndex == -1 ? mailAccount.length() : endIndex);
                }
                if (!StringUtil.isEmpty(sender)) {
                    name = sender;
                } else {
                    name = mailAccount;
                }
            } else {
                // This placeholder feeds only the avatar; sender stays empty and mailAccount is
                // empty, so the name field below shows an empty string.
                name = "（无收件人）";
                mailAccount = "";
            }
            // Picks the avatar letter: the last character of what getSenderChinese returns, else
            // the first character of getSenderEnglish upper-cased (e.g. "mike" gives "M"), else
            // the default image.
            if (!StringUtil.isEmpty(name)) {
                String chinese = MailUtil.getSenderChinese(name);
                String english = MailUtil.getSenderEnglish(name);
                if (!StringUtil.isEmpty(chinese)) {
                    chinese = chinese.substring(chinese.length() - 1);
                    MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, holder.mImageView, chinese, mContext);
                } else if (!StringUtil.isEmpty(english)) {
                    english = english.substring(0, 1).toUpperCase();
                    MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, holder.mImageView, english, mContext);
                }else{
                    holder.mImageView.setImageResource(R.drawable.ic_default_mail_avatar);
                }
            }else {
                holder.mImageView.setImageResource(R.drawable.ic_default_mail_avatar);
            }
            // sentTime is read as epoch milliseconds by the Date(long) constructor.
            holder.mTimeTv.setText(FriendlyDateUtil.getRecentDate(new Date(message.sentTime), false));
            // With no display name the account part is shown. Otherwise the display name is shown
            // only if it contains the key, ignoring case; if not, the account part is shown so
            // that a match on the address can still be highlighted.
            if (TextUtils.isEmpty(sender)) {
                holder.mTargetTv.setText(StringUtil.searchContentSpanColor(mContext, mailAccount,
                        mKey, R.color.tips_text));
            } else {
                if (sender.toLowerCase().contains(mKey.toLowerCase())) {
                    holder.mTargetTv.setText(StringUtil.searchContentSpanColor(mContext, sender,
                            mKey, R.color.tips_text));
                } else {
                    holder.mTargetTv.setText(StringUtil.searchContentSpanColor(mContext, mailAccount,
                            mKey, R.color.tips_text));
                }
            }
        } else {
            // Received mail with an empty sender list has no account and no display name.
            String sender = message.sender.isEmpty() ? null : message.sender.get(0).realmGet$mailAccount();
            String senderChinese = message.sender.isEmpty() ? null : message.sender.get(0).realmGet$displayName();
            if (!StringUtil.isEmpty(senderChinese)) {
                // Cuts the display name at its first '@' (indexOf, unlike the lastIndexOf used for
                // recipients), so a name that holds an address keeps only its local part.
                senderChinese = senderChinese
                        .substring(0, senderChinese.indexOf("@") == -1
                                ? senderChinese.length() : senderChinese.indexOf("@"));
            }
            if (!StringUtil.isEmpty(sender)) {
                sender = sender
                        .substring(0, sender.indexOf("@") == -1
                                ? sender.length() : sender.indexOf("@"));
            }
            // A non-empty display name replaces the account part as the source of the avatar
            // letter.
            if (!StringUtil.isEmpty(senderChinese)) {
                sender = senderChinese;
            }
            if (!StringUtil.isEmpty(sender)) {
                String chinese = MailUtil.getSenderChinese(sender);
                String english = MailUtil.getSenderEnglish(sender);
                if (!StringUtil.isEmpty(chinese)) {
                    chinese = chinese.substring(chinese.length() - 1);
                    MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, holder.mImageView, chinese, mContext);
                } else if (!StringUtil.isEmpty(english)) {
                    english = english.substring(0, 1).toUpperCase();
                    MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, holder.mImageView, english, mContext);
                }else{
                    holder.mImageView.setImageResource(R.drawable.ic_default_mail_avatar);
                }
            }else {
                holder.mImageView.setImageResource(R.drawable.ic_default_mail_avatar);
            }
            holder.mTimeTv.setText(FriendlyDateUtil.getRecentDate(new Date(message.sentTime), false));
            // When the display name is empty the name field shows the account; otherwise it
            // shows the display name.
            if (TextUtils.isEmpty(senderChinese)) {
                holder.mTargetTv.setText(StringUtil.searchContentSpanColor(mContext, sender,
                        mKey, R.color.tips_text));
            } else {
                if (senderChinese.toLowerCase().contains(mKey.toLowerCase())) {
                    holder.mTargetTv.setText(StringUtil.searchContentSpanColor(mContext, senderChinese,
                            mKey, R.color.tips_text));
                } else {
                    holder.mTargetTv.setText(StringUtil.searchContentSpanColor(mContext, senderChinese,
                            mKey, R.color.tips_text));
                }
            }
        }

        // A null or empty subject shows a fixed placeholder text with no highlighting.
        String subject = message.subject;
        if (subject != null && subject.length() > 0) {
            holder.mSubjectTv.setText(StringUtil.searchContentSpanColor(mContext, subject,
                    mKey, R.color.tips_text));
        } else {
            holder.mSubjectTv.setText("(无主题)");
        }
        holder.mContentTv.setText(message.textContent);
        // The lambda captures position and message at bind time, and the listener receives the
        // tapped row view together with them.
        holder.mLinearLayout.setOnClickListener(v -> mOnItemClickListener.onItemClickListener(v, position, message));
    }

    @Override
    public int getItemCount() {
        return mMailList.size() == 0 ? 0 : mMailList.size();
    }

    /**
     * Looks up the row's views once per inflated row; the avatar LinearLayout is the click target
     * wired in onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearLayout;
        private ImageView mImageView;
        private TextView mTargetTv, mSubjectTv, mContentTv, mTimeTv;

        public ViewHolder(View view) {
            super(view);
            mLinearLayout = view.findViewById(R.id.search_avatar_ll);
            mImageView = (ImageView) view.findViewById(R.id.search_avatar_iv);
            mTargetTv = view.findViewById(R.id.search_target_tv);
            mSubjectTv = (TextView) view.findViewById(R.id.search_subject_tv);
            mContentTv = view.findViewById(R.id.search_content_tv);
            mTimeTv = view.findViewById(R.id.search_time_tv);

        }
    }
}
