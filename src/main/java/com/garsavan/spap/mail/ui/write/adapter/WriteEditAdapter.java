/*
 * Binds contact records for the write-mail screen with the same avatar rules as the contact
 * adapter, but with the NEW_COLOR palette and a fixed default avatar for other names. A tapped row
 * is reported to the listener together with the current tag, the record and its position.
 * refreshDataList swaps the data and records the tag and key, which callers can read back through
 * getKey.
 */
package com.garsavan.spap.mail.ui.write.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WriteEditAdapter extends BaseRecyclerViewAdapter<MailContactDBModel, BaseRecyclerViewHolder> {
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;
    private TextDrawable.IBuilder mDrawableBuilder;
    private OnItemOnClickListener listener;
    /**
     * The tag is passed to the listener on each click and is set only through refreshDataList.
     */
    private int tag;
    /**
     * Set together with the tag in refreshDataList; convert never reads it.
     */
    private String key;

    public WriteEditAdapter(List<MailContactDBModel> list, OnItemOnClickListener listener){
        super(R.layout.item_write_edit, list);
        this.listener = listener;
        mDrawableBuilder = TextDrawable.builder().round();
    }

    public String getKey(){
        return key;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, MailContactDBModel item, int position) {
        RelativeLayout layout = helper.getView(R.id.item_content_rl);
        ImageView contactIv = helper.getView(R.id.item_iv);
        TextView contactName = helper.getView(R.id.item_name_tv);
        TextView email = helper.getView(R.id.item_mail_tv);
        boolean isChinese = InputUtil.isChineseChar(item.realmGet$name());
        String name = "";
        if (isChinese){
            // The name becomes all Han runs joined together, and only its last character is drawn;
            // "张伟" gives "伟".
            Pattern p = Pattern.compile("([\u4e00-\u9fa5]+)");
            Matcher m = p.matcher(item.realmGet$name());
            while (m.find()) {
                name += m.group(0);
            }
            String nameSmall = name.substring(name.length()-1);
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, contactIv, nameSmall, mContext);
        }else if(InputUtil.isLetter(item.realmGet$name())){             //判断是否为字母
            // All Latin letter runs are joined and uppercased, so "ann-lee" becomes "ANNLEE".
            Pattern p = Pattern.compile("([a-zA-Z]+)");
            Matcher m = p.matcher(item.realmGet$name());
            while (m.find()) {
                name += m.group(0);
            }
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, contactIv, name.toUpperCase(), mContext);
        }else {
            // An empty source is passed, so this branch always ends on the ic_default_mail_avatar
            // drawable rather than a loaded image.
            GlideUtil.loadCircleImage("", mContext,  contactIv, R.drawable.ic_default_mail_avatar);
        }
        contactName.setText(item.realmGet$name());
        // A stored literal "null" string is treated like an empty email, so the row shows blank
        // text instead of the word null.
        if (!(TextUtils.isEmpty(item.realmGet$email())) && !(item.realmGet$email().equals("null"))){
            email.setText(item.realmGet$email());
        }else {
            email.setText("");
        }
        // The lambda reads the tag field when the click happens, so it sees the latest
        // refreshDataList tag; position is the value fixed at bind time.
        layout.setOnClickListener(v -> listener.onItemOnClickListener(tag,item,position));
    }

    /**
     * The list is refreshed before tag and key are stored; the click handler reads tag at click
     * time, so it still reports the new value.
     */
    public void refreshDataList(int tag, String key, List<MailContactDBModel> dataList) {
        super.refreshDataList(dataList);
        this.tag = tag;
        this.key = key;
    }

    public interface OnItemOnClickListener{
        void onItemOnClickListener(int tag, MailContactDBModel dbModel,int position);
    }
}
