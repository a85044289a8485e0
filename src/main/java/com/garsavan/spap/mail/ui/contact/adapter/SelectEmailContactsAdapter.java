/*
 * Backs a contact picker list with check boxes. Each row shows a contact's avatar, name and email.
 * Tapping a row toggles its check box and keeps three things in step: the selection list mList,
 * the hosting SelectEmailContactsActivity's icon views and the onSelectorEmailContactListener.
 * mList, not the check box, records the selection, and convert re-derives every check box from it
 * so recycled rows stay correct. When setKey has stored a non-empty search key, the name and email
 * lines are redrawn with the key highlighted through StringUtil.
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
 * desc: 选择邮箱联系人列表适配器
 */
public class SelectEmailContactsAdapter extends BaseQuickAdapter<ContactEmailViewModel, com.chad.library.adapter.base.BaseViewHolder> {
    private ColorGenerator mColorGenerator;//获取一个颜色生成器实例
    /**
     * Must be set through setSelectorEmailContactListener before any row is tapped or
     * removeSelectedUser runs, since both call it with the new selection size.
     */
    private onSelectorEmailContactListener mSelectorEmailContactListener = null;
    /**
     * Selected contacts, separate from the adapter's data list; membership uses List.contains, so
     * it follows ContactEmailViewModel equality.
     */
    public List<ContactEmailViewModel> mList;
    private TextDrawable.IBuilder mDrawableBuilder;//生成一个圆形绘图生成器
    private String mKey;

    /**
     * Only stores the key; rows show the new highlighting when they are bound again.
     */
    public void setKey(String key) {
        this.mKey = key;
    }

    public SelectEmailContactsAdapter(int layoutResId, List<ContactEmailViewModel> data) {
        super(layoutResId, data);
        mList = new ArrayList<>();
        mColorGenerator = ColorGenerator.NEW_COLOR;
        mDrawableBuilder = TextDrawable.builder().round();

    }

    /**
     * Removes a contact from the selection, reports the new size and rebinds every row so its
     * check box clears; the activity's icon views are not touched here. An empty selection returns
     * without notifying anyone.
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
        // Holders are reused, so the check box is reset from mList on each bind rather than kept
        // from the previous row.
        checkBox.setChecked(mList.contains(data));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is flipped first, and its new state then decides whether the contact is
                // added or removed.
                checkBox.setChecked(!checkBox.isChecked());
                // The adapter's context has to be a SelectEmailContactsActivity; any other host
                // makes this cast throw ClassCastException on the first tap.
                SelectEmailContactsActivity activity = (SelectEmailContactsActivity) mContext;
                if (checkBox.isChecked()) {
                    // The contains check keeps mList free of duplicates if a row is tapped while
                    // already selected.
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
                // Reports the count after the change, e.g. checking a third contact passes 3 along
                // with that contact.
                mSelectorEmailContactListener.selector(mList.size(), data);

            }
        });
        String cnName = "";
        String saxon = "";
        // Avatar text follows the same rule as the other lists: the last CJK character for Chinese
        // names, all letters uppercased for letter names, and the default avatar otherwise.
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
        // The text "null" is skipped as an email. When it is skipped or empty, emailTv is cleared
        // here, so a recycled row does not keep its previous email unless the search branch below sets it.
        if (!TextUtils.isEmpty(data.emaliContactData.realmGet$email()) && !data.emaliContactData.realmGet$email().equals("null")) {
            emailTv.setText(data.emaliContactData.realmGet$email());
        } else {
            emailTv.setText("");
        }

        if (!EmptyUtil.isEmpty(mKey)) {
            nameTv.setText(StringUtil.searchContentSpanColor(mContext, TextUtils.isEmpty(data.emaliContactData.realmGet$name()) && !TextUtils.isEmpty(data.emaliContactData.realmGet$email()) ? data.emaliContactData.realmGet$email() : data.emaliContactData.realmGet$name(), mKey, R.color.tips_text));
            emailTv.setText(StringUtil.searchContentSpanColor(mContext, TextUtils.isEmpty(data.emaliContactData.realmGet$email()) && !TextUtils.isEmpty(data.emaliContactData.realmGet$name()) ? data.emaliContactData.realmGet$name() : data.emaliContactData.realmGet$email(), mKey, R.color.tips_text));
        }
    }

    /**
     * The listener is held until it is replaced; passing null makes later taps and removals fail
     * when they report the count.
     */
    public void setSelectorEmailContactListener(onSelectorEmailContactListener listener) {
        this.mSelectorEmailContactListener = listener;
    }

}
