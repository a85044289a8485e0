/*
 * Binds email contact rows. For each ContactEmailViewModel, convert reads the contact record,
 * derives avatar text from the contact's name and draws it as a round avatar through MailUtil with
 * the adapter's shared color generator and builder. When the name is neither Chinese nor letters,
 * a default avatar image is shown instead. The name line falls back to the email address when the
 * name is empty, and the state line shows the email. Rows whose model or contact record is empty
 * are left untouched.
 */
package com.garsavan.spap.mail.ui.contact.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc: 用户邮件联系人列表适配器
 */
public class FriendMailContactsAdapter extends BaseRecyclerViewAdapter<ContactEmailViewModel, BaseRecyclerViewHolder> {

    //获取一个颜色生成器实例
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;
    //生成一个圆形绘图生成器
    private TextDrawable.IBuilder mDrawableBuilder = TextDrawable.builder().round();


    public FriendMailContactsAdapter(int layoutResId, List<ContactEmailViewModel> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, ContactEmailViewModel item, int position) {
        ImageView headIcon = holder.getView(R.id.friend_head_iv);
        ImageView workStatusIv = holder.getView(R.id.work_status_iv);

        TextView nameTv = holder.getView(R.id.friend_name_tv);
        TextView stateTv = holder.getView(R.id.state_tv);

        // Returning before any view is set leaves a recycled row showing whatever the previous
        // bind put into it.
        if (EmptyUtil.isEmpty(item)) {
            return;
        }
        if (EmptyUtil.isEmpty(item.emaliContactData)) {
            return;
        }

        String cnName = "";
        String saxon = "";
        // Chinese names are tried first; the CJK runs are joined and only the last character is
        // drawn, e.g. "李明" draws "明".
        if (InputUtil.isChineseChar(item.emaliContactData.realmGet$name())) {

            Pattern pCh = Pattern.compile("([\u4E00-\u9FA5]+)");
            Matcher m = pCh.matcher(item.emaliContactData.realmGet$name());
            while (m.find()) {
                cnName = cnName + m.group(0);
            }
            saxon = cnName.substring(cnName.length() - 1);
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, headIcon, saxon, mContext);
        } else if (InputUtil.isLetter(item.emaliContactData.realmGet$name())) {
            Pattern pCh = Pattern.compile("([a-zA-Z]+)");
            Matcher m = pCh.matcher(item.emaliContactData.realmGet$name());
            while (m.find()) {
                cnName = cnName + m.group(0);
            }
            saxon = cnName.toUpperCase();
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, headIcon, saxon, mContext);
        } else {
            // Neither check accepted the name, so the default mail avatar drawable is loaded into
            // the head icon.
            GlideUtil.loadCircleImage("", mContext, headIcon, R.drawable.ic_default_mail_avatar);
        }


        nameTv.setText(TextUtils.isEmpty(item.emaliContactData.realmGet$name())&&!TextUtils.isEmpty(item.emaliContactData.realmGet$email())?item.emaliContactData.realmGet$email():item.emaliContactData.realmGet$name());
        // The state line stays visible here and carries the email even when the name line already
        // fell back to it.
        stateTv.setText(item.emaliContactData.realmGet$email());
        workStatusIv.setVisibility(View.GONE);

    }
}
