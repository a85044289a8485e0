/*
 * Backs a group member picker whose rows are ContactEmailViewModel items with check boxes. Tapping
 * a row toggles its check box and updates mList, the hosting SelectEmailContactsActivity's icon
 * views and the onSelectorEmailContactListener together. mList decides each check box on every
 * bind, so recycled rows follow the selection. The email line is hidden on every bind, and a
 * search key stored by setKey only highlights the name line. The listener must be set before rows
 * are tapped or removeSelectedUser runs, and the adapter's context must be that activity.
 */
package com.garsavan.spap.mail.ui.contact.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.listener.onSelectorEmailContactListener;
import com.garsavan.spap.mail.ui.contact.SelectEmailContactsActivity;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc: 选择群组邮件联系人列表适配器
 */
public class SelectFriendGroupMailAdapter extends BaseQuickAdapter<ContactEmailViewModel, com.chad.library.adapter.base.BaseViewHolder> {
    private ColorGenerator mColorGenerator;//获取一个颜色生成器实例
    private onSelectorEmailContactListener mSelectorEmailContactListener = null;
    /**
     * Selected members, kept apart from the data list and compared with List.contains, so
     * ContactEmailViewModel equality decides membership.
     */
    public List<ContactEmailViewModel> mList;
    private TextDrawable.IBuilder mDrawableBuilder;//生成一个圆形绘图生成器
    private String mKey;

    /**
     * Stores the key without refreshing; highlighting changes as rows are bound again.
     */
    public void setKey(String key) {
        this.mKey = key;
    }

    public SelectFriendGroupMailAdapter(int layoutResId, List<ContactEmailViewModel> data) {
        super(layoutResId, data);
        mList = new ArrayList<>();
        mColorGenerator = ColorGenerator.NEW_COLOR;
        mDrawableBuilder = TextDrawable.builder().round();

    }

    /**
     * Drops a member from the selection, passes the new size to the listener and rebinds all rows
     * so the check box clears. An empty selection returns early without a callback, and the
     * activity's icon views are left as they are.
     */
    public void removeSelectedUser(ContactEmailViewModel user) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        mList.remove(user);
        mSelectorEmailContactListener.selector(mList.size(), user);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, final ContactEmailViewModel data) {
        View view = holder.getConvertView();
        ImageView headIcon = holder.getView(R.id.user_head_iv);
        TextView emailTv = holder.getView(R.id.email_tv);
        TextView nameTv = holder.getView(R.id.user_name_tv);
        final CheckBox checkBox = holder.getView(R.id.user_cb);
        // Group member rows show no email line, so it is hidden on each bind before any text is
        // set.
        emailTv.setVisibility(View.GONE);
        // Check state comes from mList because a reused holder may still show the previous item's
        // box.
        checkBox.setChecked(mList.contains(data));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
                // A host other than SelectEmailContactsActivity makes this cast throw
                // ClassCastException when a row is tapped.
                SelectEmailContactsActivity activity = (SelectEmailContactsActivity) mContext;
                if (checkBox.isChecked()) {
                    // Guarded add and remove keep mList duplicate-free even if the box and the
                    // list disagree.
                    if (!mList.contains(data)) {
                        mList.add(data);
                    }
                    activity.addIconView(data);
                } else {
                    if (mList.contains(data)) {
                        mList.remove(data);
                    }
                    activity.removeIconView(data);
                }
                // The listener receives the size after the change, e.g. unchecking one of two
                // members passes 1.
                mSelectorEmailContactListener.selector(mList.size(), data);

            }
        });
        String cnName = "";
        String saxon = "";
        // The avatar rule matches the contact picker: the last CJK character for Chinese names,
        // e.g. "王芳" draws "芳"; all letters uppercased for letter names; the default avatar
        // otherwise.
        if (InputUtil.isChineseChar(data.emaliContactData.realmGet$name())) {

            Pattern pCh = Pattern.compile("([\u4E00-\u9FA5]+)");
            Matcher m = pCh.matcher(data.emaliContactData.realmGet$name());
            while (m.find()) {
                cnName = cnName + m.group(0);
            }
            saxon = cnName.substring(cnName.length() - 1);
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, headIcon, saxon, mContext);
        } else if (InputUtil.isLetter(data.emaliContactData.realmGet$name())) {
            Pattern pCh = Pattern.compile("([a-zA-Z]+)");
            Matcher m = pCh.matcher(data.emaliContactData.realmGet$name());
            while (m.find()) {
                cnName = cnName + m.group(0);
            }
            saxon = cnName.toUpperCase();
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, headIcon, saxon, mContext);
        } else {
            GlideUtil.loadCircleImage("", mContext, headIcon, R.drawable.ic_default_mail_avatar);
        }
        nameTv.setText(data.emaliContactData.realmGet$name());
        // The email text is still kept current, though the view stays hidden after the call above.
        if (!TextUtils.isEmpty(data.emaliContactData.realmGet$email()) && !data.emaliContactData.realmGet$email().equals("null")) {
            emailTv.setText(data.emaliContactData.realmGet$email());
        } else {
            emailTv.setText("");
        }

        if (!EmptyUtil.isEmpty(mKey)) {
            nameTv.setText(StringUtil.searchContentSpanColor(mContext, TextUtils.isEmpty(data.emaliContactData.realmGet$name()) && !TextUtils.isEmpty(data.emaliContactData.realmGet$email()) ? data.emaliContactData.realmGet$email() : data.emaliContactData.realmGet$name(), mKey, R.color.tips_text));
        }
    }

    /**
     * Stored as given and used by both row taps and removeSelectedUser to report the selection
     * size.
     */
    public void setSelectorEmailContactListener(onSelectorEmailContactListener listener) {
        this.mSelectorEmailContactListener = listener;
    }

}
