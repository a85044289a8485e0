/*
 * Binds mail group rows in a RecyclerView list. For each GroupEmailViewModel, convert takes the
 * group name from its mailGroupDBModel and derives a short text from it. That text is drawn as a
 * round avatar through MailUtil, using the color generator and drawable builder that the adapter
 * shares across all rows; otherwise a default avatar image is shown. The row also shows the full
 * group name, and the status text and work status icon are hidden on every bind.
 */
package com.garsavan.spap.mail.ui.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.GroupEmailViewModel;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc: 邮件群聊天列表适配器
 */
public class FriendGroupMailAdapter extends BaseRecyclerViewAdapter<GroupEmailViewModel, BaseRecyclerViewHolder> {

    //获取一个颜色生成器实例
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;
    //生成一个圆形绘图生成器
    private TextDrawable.IBuilder mDrawableBuilder = TextDrawable.builder().round();


    public FriendGroupMailAdapter(int layoutResId, List<GroupEmailViewModel> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, GroupEmailViewModel item, int position) {
        ImageView headIcon = holder.getView(R.id.friend_head_iv);
        ImageView workStatusIv = holder.getView(R.id.work_status_iv);

        TextView nameTv = holder.getView(R.id.friend_name_tv);
        TextView stateTv = holder.getView(R.id.state_tv);
        // Group rows have no status line, so it is hidden on each bind and a reused row never
        // keeps one.
        stateTv.setVisibility(View.GONE);

        nameTv.setWidth(20000);
        String cnName = "";
        String saxon = "";
        // The Chinese check is tried first, so a name accepted by InputUtil.isChineseChar takes
        // this branch even if it also holds letters.
        if (InputUtil.isChineseChar(item.mailGroupDBModel.realmGet$gName())) {

            // Matches runs of CJK ideographs from U+4E00 to U+9FA5; the loop joins every run and
            // drops everything between them.
            Pattern pCh = Pattern.compile("([\u4E00-\u9FA5]+)");
            Matcher m = pCh.matcher(item.mailGroupDBModel.realmGet$gName());
            while (m.find()) {
                cnName = cnName + m.group(0);
            }
            // Only the last character of the joined runs becomes the avatar text, e.g. a group
            // named "张三abc" joins to "张三" and draws "三".
            saxon = cnName.substring(cnName.length() - 1);
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, headIcon, saxon, mContext);
        } else if (InputUtil.isLetter(item.mailGroupDBModel.realmGet$gName())) {
            Pattern pCh = Pattern.compile("([a-zA-Z]+)");
            Matcher m = pCh.matcher(item.mailGroupDBModel.realmGet$gName());
            while (m.find()) {
                cnName = cnName + m.group(0);
            }
            // Unlike the Chinese branch, every letter is kept and uppercased, e.g. "dev team"
            // joins to "devteam" and draws "DEVTEAM".
            saxon = cnName.toUpperCase();
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, headIcon, saxon, mContext);
        } else {
            // Reached when neither check accepts the name, so the default mail avatar drawable is
            // shown instead of a text avatar.
            GlideUtil.loadCircleImage("", mContext, headIcon, R.drawable.ic_default_mail_avatar);

        }


        nameTv.setText(item.mailGroupDBModel.realmGet$gName());
        workStatusIv.setVisibility(View.GONE);

    }
}
