/*
 * Binds each mail contact record to a row that shows an avatar, the contact's name and the email
 * address. The avatar is chosen by checking the name with InputUtil. A name judged Chinese gets a
 * round text drawable from its last Han character. A name judged to be letters gets a drawable
 * from all of its Latin letters. Any other name is handed to GlideUtil as the image source, with a
 * default head as the fallback. The key field is only stored and returned for callers.
 */
package com.garsavan.spap.mail.ui.write.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 邮件联系人adapter
 */
public class MailContactAdapter extends BaseQuickAdapter<MailContactDBModel, BaseViewHolder> {
    private Context mContext;
    /**
     * Shared by every row so that avatar colours come from the same MATERIAL palette; the round
     * builder is created once in the constructor.
     */
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private String mKey;

    public MailContactAdapter(Context context){
        super(R.layout.item_write_mail_contact);
        mContext = context;
        mDrawableBuilder = TextDrawable.builder().round();
    }

    @Override
    protected void convert(BaseViewHolder helper, MailContactDBModel item) {
        ImageView contactIv = helper.getView(R.id.write_mail_contact_iv);
        TextView contactName = helper.getView(R.id.write_mail_receiver_tv);
        TextView email = helper.getView(R.id.write_mail_tv);
        // The Chinese check is tried before the letter check, so a mixed name that passes it never
        // reaches the letter branch.
        boolean isChinese = InputUtil.isChineseChar(item.realmGet$name());
        String name = "";
        if (isChinese){
            // Joins every run of characters in the U+4E00 to U+9FA5 range, then keeps only the
            // last one; for "Li 王小明" name becomes "王小明" and the avatar text is "明".
            Pattern p = Pattern.compile("([\u4e00-\u9fa5]+)");
            Matcher m = p.matcher(item.realmGet$name());
            while (m.find()) {
                name += m.group(0);
            }
            String nameSmall = name.substring(name.length()-1);
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, contactIv, nameSmall, mContext);
        }else if(InputUtil.isLetter(item.realmGet$name())){             //判断是否为字母
            // Every run of ASCII letters is joined and uppercased before it is passed on, so
            // "bob.smith" becomes "BOBSMITH".
            Pattern p = Pattern.compile("([a-zA-Z]+)");
            Matcher m = p.matcher(item.realmGet$name());
            while (m.find()) {
                name += m.group(0);
            }
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, contactIv, name.toUpperCase(), mContext);
        }else {
            GlideUtil.loadCircleImage(item.realmGet$name(), mContext,  contactIv, R.drawable.default_head_user);
        }
        contactName.setText(item.realmGet$name());
        email.setText(item.realmGet$email());
    }

    /**
     * Nothing in convert reads the key; it is kept here only so that callers can read it back with
     * getKey.
     */
    public void setKey(String key){
        mKey = key;
    }

    public String getKey(){
        return mKey;
    }
}
