/*
 * Binds mailbox accounts to list rows. A sentinel entry whose mailbox id is "ADD_MAILBOX_CONTENT"
 * shows an add-account image. Every other entry shows a round text avatar built from the mailbox
 * name, a background marker for the default account and an unread badge. The drawable builder and
 * color generator are created once in the constructor and shared by every row.
 */
package com.garsavan.spap.mail.ui.list;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.List;

public class MailAccountListAdapter extends BaseRecyclerViewAdapter<MailAccountViewModel, BaseRecyclerViewHolder> {

    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator;

    public MailAccountListAdapter(int layoutResId, List<MailAccountViewModel> dataList) {
        super(layoutResId, dataList);
        mDrawableBuilder = TextDrawable.builder().round();
        mColorGenerator = ColorGenerator.NEW_COLOR;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, MailAccountViewModel item, int position) {
        ImageView iv_avatar = (ImageView) helper.getView(R.id.avatar_iv);
        ImageView iv_bg = (ImageView) helper.getView(R.id.bg_iv);
        TextView iv_unread = (TextView) helper.getView(R.id.email_tv_num);

        // Both the marker and the badge are hidden here because rows are recycled and could still
        // show another account's state.
        if (item.mailboxId.equals("ADD_MAILBOX_CONTENT")) {
            iv_avatar.setImageResource(R.drawable.img_accountadd);
            iv_bg.setVisibility(View.GONE);
            iv_unread.setVisibility(View.GONE);
        } else {
            // Visibility is set explicitly in both branches for the same recycling reason.
            iv_bg.setVisibility(item.isDefault ? View.VISIBLE : View.GONE);

            String mailboxName = item.mailboxName;
            String senderChinese = MailUtil.getSenderChinese(mailboxName);
            String senderEnglish = MailUtil.getSenderEnglish(mailboxName);
            // The Chinese and fallback branches make the same call with white and 0, so the avatar
            // changes only in the English branch. There the name is converted to full pinyin,
            // upper-cased and passed to the other setMailIcon overload.
            if (!StringUtil.isEmpty(senderChinese)) {
                // 中文名称
                MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, Color.WHITE, 0, iv_avatar, mailboxName, mContext);
            } else if (!StringUtil.isEmpty(senderEnglish)) {
                // 英文名称，转为大写拼音
                String englishName = PinyinUtil.getFullPinyin(mailboxName).toUpperCase();
                MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, iv_avatar, englishName, mContext);
            } else {
                MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, Color.WHITE, 0, iv_avatar, mailboxName, mContext);
            }

            boolean isDefault = item.isDefault;
            int unReadCount = item.unReadCount;
            // The badge is hidden for the default account or a count of zero or less; text is set
            // either way, e.g. 150 shows "99+" and 7 shows "7".
            iv_unread.setVisibility(isDefault || unReadCount <= 0 ? View.GONE : View.VISIBLE);
            iv_unread.setText(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
        }
    }


}
