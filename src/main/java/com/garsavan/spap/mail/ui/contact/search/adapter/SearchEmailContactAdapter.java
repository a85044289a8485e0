/*
 * Binds each ContactEmailViewModel in a search result list to one row: a name line, an account
 * line and a round text avatar. Both text lines highlight the current search key in the tips_text
 * colour through StringUtil.searchContentSpanColor. setKey stores the key that convert reads at
 * bind time, so rows bound before a new key is set keep the old highlight until they are bound
 * again. The avatar text comes from the contact's name and is drawn by MailUtil.setMailIcon with
 * the shared round builder and colour generator; names that yield no text get a default image
 * through GlideUtil.
 */
package com.garsavan.spap.mail.ui.contact.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchEmailContactAdapter extends BaseRecyclerViewAdapter<ContactEmailViewModel, BaseRecyclerViewHolder> {
    private Context mContext;
    private String mKey;
    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;
    public SearchEmailContactAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        mContext = context;
        // One round-shape builder is created per adapter and reused for every row's avatar.
        mDrawableBuilder = TextDrawable.builder().round();
    }

    public void setKey(String key) {
        mKey = key;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, ContactEmailViewModel item, int position) {
        ImageView headIconImgView = helper.getView(R.id.friend_head_iv);
        ImageView ic_work = helper.getView(R.id.work_status_iv);
        TextView nicknameTxtView = helper.getView(R.id.friend_name_tv);
        TextView accountTxtView = helper.getView(R.id.state_tv);

        // 名字为空时显示邮箱，并高亮搜索关键字
        nicknameTxtView.setText(StringUtil.searchContentSpanColor(mContext, ((TextUtils.isEmpty(item.emaliContactData.realmGet$name())&&!TextUtils.isEmpty(item.emaliContactData.realmGet$email()))?item.emaliContactData.realmGet$email():item.emaliContactData.realmGet$name()), mKey, R.color.tips_text));
        // An email equal to the literal "邮件组" marks a group entry, which has no account line.
        // equals is called on the email, so the email must not be null.
        if (item.emaliContactData.realmGet$email().equals("邮件组")){
            accountTxtView.setText("");
            accountTxtView.setVisibility(View.GONE);
        }else { accountTxtView.setVisibility(View.VISIBLE);
            accountTxtView.setText(StringUtil.searchContentSpanColor(mContext, ((TextUtils.isEmpty(item.emaliContactData.realmGet$email())&&!TextUtils.isEmpty(item.emaliContactData.realmGet$name()))?item.emaliContactData.realmGet$name():item.emaliContactData.realmGet$email()), mKey, R.color.tips_text));}
        // 头像：中文名取最后一个汉字，英文名取全部字母，否则用默认头像
        String nameStr = "";
        // The work status icon is hidden for every row in this list.
        ic_work.setVisibility(View.GONE);
        if (InputUtil.isChineseChar(item.emaliContactData.realmGet$name())){
            // Every run of characters in U+4E00–U+9FA5 is appended to nameStr, and the last one
            // becomes the avatar text. For "张三 Zhang", nameStr is "张三" and the avatar shows "三".
            Pattern pattern = Pattern.compile("([\u4e00-\u9fa5]+)");//这里是匹配中文
            Matcher matcher = pattern.matcher(item.emaliContactData.realmGet$name());
            while (matcher.find()) {
                nameStr = nameStr+matcher.group(0);
            }
            int length = nameStr.length();
            String substring = nameStr.substring(length - 1);
            MailUtil.setMailIcon(mDrawableBuilder,mColorGenerator,headIconImgView,substring,mContext);
        } else if (InputUtil.isLetter(item.emaliContactData.realmGet$name())){
            // Every run of Latin letters is joined and upper-cased, and the whole string is passed
            // as the avatar text. For "john.doe", nameStr is "johndoe" and the avatar gets
            // "JOHNDOE".
            Pattern pattern = Pattern.compile("([a-zA-Z]+)");//这里是匹配英文
            Matcher matcher = pattern.matcher(item.emaliContactData.realmGet$name());
            while (matcher.find()) {
                nameStr = nameStr+matcher.group(0);
            }
            MailUtil.setMailIcon(mDrawableBuilder,mColorGenerator,headIconImgView,nameStr.toUpperCase(),mContext);
        }else {
            // An empty image address is passed, so the row shows the default mail avatar drawable
            // given as the placeholder.
            GlideUtil.loadCircleImage("",mContext,headIconImgView,R.drawable.ic_default_mail_avatar);
        }
    }
}
