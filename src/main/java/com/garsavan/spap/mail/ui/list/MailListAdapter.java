/*
 * Binds mail message view models into RecyclerView rows. convert fills the subject, a one-line
 * content preview, a left read/reply/forward icon, a right star or spam icon, the time, an
 * attachment marker, and a name with an avatar chosen by folderType. Folder types 2 and 4 show the
 * joined recipient names, and other types show the first sender. A multi-select mode, entered
 * through setLongClick, shares mSelectList (selected positions) and mAvatarMap (position to
 * checkbox view) with setSelected, setCheckedAll and the mark*Status queries, so setLongClick must
 * run before those are called.
 */
package com.garsavan.spap.mail.ui.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.FriendlyDateUtil;
import com.fsck.k9.mail.Flag;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailListAdapter extends BaseRecyclerViewAdapter<MailMessageViewModel, BaseRecyclerViewHolder> {

    /**
     * One round text-drawable builder and one color generator are shared by every row to draw
     * letter avatars.
     */
    private TextDrawable.IBuilder mDrawableBuilder = TextDrawable.builder().round();
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;
    private boolean isLongClick;//是否处于选择
    /**
     * Holds adapter positions boxed as Long; it is null until setLongClick assigns the caller's
     * list object, so additions and removals here change that caller's list too.
     */
    private List<Long> mSelectList;//选择信息List
    /**
     * -1 matches none of 2, 3 or 4, so until refreshDatas sets a type every row takes the sender
     * path with no spam marker.
     */
    private int folderType = -1;
    private List<MailMessageViewModel> datas;

    /**
     * Positions that may not be selected while isOutBox is true; setLongClick, setCheckedAll and
     * the row binding all check it.
     */
    List<Long> notAvailableList = new ArrayList<>();
    boolean isDrafts;//判断是不是草稿箱的信息
    boolean isOutBox;//判断是不是发件箱的信息
    /**
     * Maps an adapter position to that row's checkbox ImageView, filled while binding in select
     * mode, so setSelected can swap one icon without a rebind; it is cleared when select mode
     * ends.
     */
    private Map<Integer, ImageView> mAvatarMap = new HashMap<>();

    public MailListAdapter(int layoutId, List<MailMessageViewModel> datas) {
        super(layoutId, datas);
        this.datas = datas;
    }

    /**
     * folderType is set before the list refresh because the refresh rebinds rows, and convert,
     * setRightStatusImg and setLeftStatusImg all branch on it.
     */
    public void refreshDatas(List<MailMessageViewModel> datas, int folderType) {
        this.folderType = folderType;
        super.refreshDataList(datas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, MailMessageViewModel item, int position) {
        TextView subjectText = holder.getView(R.id.mail_subject_tv);
        TextView contentText = holder.getView(R.id.mail_content_tv);
        ImageView multiSelectIv = holder.getView(R.id.multi_select_iv);
        ImageView avatarIv = holder.getView(R.id.avatar_iv);
        TextView senderName = holder.getView(R.id.mail_send_name_tv);

        subjectText.setText(TextUtils.isEmpty(item.subject) ? "无主题" : item.subject);

        //去除换行和多余空格
        String content = item.textContent.trim();
        // The trimmed text loses line breaks and each run of exactly three spaces, e.g. "a\n   b"
        // becomes "a   b" and then "ab", while "a  b" with two spaces is left unchanged.
        if (EmptyUtil.isNotEmpty(item.textContent)) {
            content = content.replaceAll("\n", "").trim();
            content = content.replaceAll("\r", "").trim();
            content = content.replaceAll("   ", "").trim();
        }
        // A preview that is empty after cleaning shows the no-text placeholder instead.
        contentText.setText(TextUtils.isEmpty(content) ? "此邮件没有文字内容" : content);

        //设置左侧的状态
        setLeftStatusImg(holder, item);

        //右侧的标记状态
        setRightStatusImg(holder, item);
        //设置时间
        setMessageTime(holder, item);

        //设置附件标记
        setAttachmentImg(holder, item);

        //收件人与发件人 (2、4: 草稿箱/已发送)
        if (folderType == 2 ||
                folderType == 4) {
            // Builds the recipient line by joining names with "、", so two recipients A and B give
            // "A、B"; the first name gets no separator because the builder is still empty.
            StringBuilder toName = new StringBuilder();
            List<MailAddressDBModel> toList = new ArrayList<>(item.toList);
            List<MailAddressDBModel> ccList = new ArrayList<>(item.ccList);
            // The cc list is used only when the to list is empty, so cc names never mix with to
            // names.
            if (!toList.isEmpty()) {
                for (MailAddressDBModel account : toList) {
                    String accountAddress = account.realmGet$mailAccount();
                    String displayName = account.realmGet$displayName();
                    // Addresses that fail isEmailLegal are skipped; a non-empty display name wins,
                    // otherwise the text before the last '@' is shown.
                    if (!InputUtil.isEmailLegal(accountAddress)) {
                        continue;
                    }
                    if (!StringUtil.isEmpty(accountAddress)) {
                        int index = accountAddress.lastIndexOf("@");
                        accountAddress = accountAddress.substring(0, index == -1 ? accountAddress.length() : index);
                    }
                    //名称或邮箱
                    String name = StringUtil.isEmpty(displayName) ? accountAddress : displayName;
                    //第一个名称前不加分隔符
                    if (TextUtils.isEmpty(toName)) {
                        toName.append(name);
                    } else {
                        toName.append("、");
                        toName.append(name);
                    }
                }
            } else if (toList.isEmpty() && !ccList.isEmpty()) {
                //没有收件人,显示抄送
                for (MailAddressDBModel ccAccount : ccList) {
                    String ccAccountName = ccAccount.realmGet$mailAccount();
                    String ccDisplayName = ccAccount.realmGet$displayName();
                    if (!InputUtil.isEmailLegal(ccAccountName)) {
                        continue;
                    }
                    //显示抄送邮箱
                    if (!StringUtil.isEmpty(ccAccountName)) {
                        int ccIndex = ccAccountName.lastIndexOf("@");
                        ccAccountName = ccAccountName.substring(0, ccIndex == -1 ? ccAccountName.length() : ccIndex);
                    }
                    //名称或邮箱
                    String name = StringUtil.isEmpty(ccDisplayName) ? ccAccountName : ccDisplayName;
                    if (TextUtils.isEmpty(toName)) {
                        toName.append(name);
                    } else {
                        toName.append("、");
                        toName.append(name);
                    }
                }
            }
            // Passes isSend false with a null address, so the joined string is used both for the
            // name text and for the avatar letter.
            setMailIconAndName(avatarIv, multiSelectIv, senderName, toName.toString(), null, holder, false, position);
        } else {
            if (item.sender.size() > 0) {
                //显示发件人
                try {
                    MailAddressDBModel mailAddress = item.sender.get(0);
                    if (mailAddress != null) {
                        // For folderType 3 the display name is ignored and the text before the
                        // last '@' is passed as the name; the return is harmless because nothing
                        // follows in convert.
                        if (folderType == 3) {
                            //垃圾邮件显示邮箱前缀作为发件人
                            String address = mailAddress.realmGet$mailAccount();
                            int index = address.lastIndexOf("@");
                            String name = address.substring(0, index == -1 ? address.length() : index);
                            setMailIconAndName(avatarIv, multiSelectIv, senderName, name, address, holder, true, position);
                            return;
                        }
                        //收件箱和其他用户自定义收件箱显示邮件地址的显示名
                        String address = mailAddress.realmGet$mailAccount();
                        setMailIconAndName(avatarIv, multiSelectIv, senderName, mailAddress.realmGet$displayName(), address, holder, true, position);
                    } else {
                        setMailIconAndName(avatarIv, multiSelectIv, senderName, "", "", holder, true, position);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * In sender mode the shown name is the display name or, if that is empty, the address cut
     * before its first '@'; the unknown-sender text appears only when both are empty, and the
     * avatar letter then comes from the shown name. In recipient mode an empty string shows the
     * no-recipient placeholder.
     */
    private void setMailIconAndName(ImageView avatarIv, ImageView multiSelectIv, TextView name, String displayName, String address, BaseRecyclerViewHolder holder, boolean isSend, int position) {
        if (isSend) {
            //发件人
            if (!StringUtil.isEmpty(address)) {
                int index = address.indexOf("@");
                address = address.substring(0, index == -1 ? address.length() : index);
            }
            String addrName = StringUtil.isEmpty(displayName) ? address : displayName;
            //邮箱地址名称
            name.setText(addrName);
            //判断为未知发送者
            if (TextUtils.isEmpty(address) && TextUtils.isEmpty(displayName)) {
                name.setText("未知发送者");
            }
            //头像使用显示的名称
            displayName = addrName;
        } else {
            //收件人
            name.setText(TextUtils.isEmpty(displayName) ? "（无收件人）" : displayName);
        }

        avatarIv.setVisibility(View.VISIBLE);
        multiSelectIv.setVisibility(View.GONE);

        // In select mode the avatar is hidden and the checkbox takes its place, checked when
        // mSelectList holds this row's position; INVISIBLE rather than GONE keeps the row layout
        // the same for outbox rows that cannot be selected.
        if (isLongClick) {
            avatarIv.setVisibility(View.GONE);
            // Keys use getAdapterPosition, not the position argument, matching the positions that
            // setSelected and mSelectList use.
            mAvatarMap.put(holder.getAdapterPosition(), multiSelectIv);
            if (isOutBox && notAvailableList.contains((long) holder.getAdapterPosition())) {
                multiSelectIv.setVisibility(View.INVISIBLE);
            } else {
                multiSelectIv.setVisibility(View.VISIBLE);
                if (mSelectList.contains((long) holder.getAdapterPosition())) {
                    multiSelectIv.setImageResource(R.drawable.ic_mail_checked);
                } else {
                    multiSelectIv.setImageResource(R.drawable.ic_mail_no_checked);
                }
            }
        } else {
            avatarIv.setVisibility(View.VISIBLE);
            multiSelectIv.setVisibility(View.GONE);
            // The avatar letter is the last character of MailUtil.getSenderChinese's result when
            // that is non-empty, otherwise the first character of getSenderEnglish's result in
            // upper case (a result "bob" gives "B"), otherwise the default avatar.
            if (!StringUtil.isEmpty(displayName)) {
                String chinese = MailUtil.getSenderChinese(displayName);
                String english = MailUtil.getSenderEnglish(displayName);
                if (!StringUtil.isEmpty(chinese)) {
                    String nameStr = chinese.substring(chinese.length() - 1);
                    MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, avatarIv, nameStr, mContext);
                } else if (!StringUtil.isEmpty(english)) {
                    String nameStr = english.substring(0, 1).toUpperCase();
                    MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, avatarIv, nameStr, mContext);
                } else {
                    avatarIv.setImageResource(R.drawable.ic_default_mail_avatar);
                }
            } else {
                avatarIv.setImageResource(R.drawable.ic_default_mail_avatar);
            }
        }
    }

    private void setAttachmentImg(BaseRecyclerViewHolder holder, MailMessageViewModel item) {
        View itemView = holder.getView(R.id.attachment_iv);
        // The attachment marker shows only when attachmentSize is above zero.
        itemView.setVisibility(item.attachmentSize > 0 ? View.VISIBLE : View.GONE);
    }

    private void setRightStatusImg(BaseRecyclerViewHolder holder, MailMessageViewModel item) {
        ImageView rightStatus = holder.getView(R.id.mail_right_status_iv);
        //星标
        if (!TextUtils.isEmpty(item.messageFlags) && item.messageFlags.contains(Flag.FLAGGED.name())) {
            rightStatus.setVisibility(View.VISIBLE);
            rightStatus.setImageResource(R.drawable.ic_star);
        } else {
            rightStatus.setVisibility(View.GONE);
        }
        //垃圾邮件
        if (folderType == 3) {
            rightStatus.setVisibility(View.VISIBLE);
            rightStatus.setImageResource(R.drawable.tanhao_icon);
        }
    }

    private void setMessageTime(BaseRecyclerViewHolder holder, MailMessageViewModel item) {
        String lastTime;
        // Draft and outbox rows are matched by literal folder name and fall back to receivedTime
        // when sentTime is 0; other folders always use sentTime.
        if (item.folderName.equals("草稿箱") ||
                item.folderName.equals("发件箱")) {
            lastTime = FriendlyDateUtil.getRecentDate(new Date(item.sentTime == 0 ? item.receivedTime : item.sentTime), false);
        } else {
            lastTime = FriendlyDateUtil.getRecentDateByMailList(new Date(item.sentTime), false);
        }
        // The order of these two checks matters: a "上周日" result becomes a MM/dd date first, and
        // only then is "周日" relabelled, so the relabelled text is not turned into a date as well.
        if (lastTime.equals("上周日")) {
            lastTime = FriendlyDateUtil.formatDate("MM/dd", new Date(item.sentTime));
        }
        if (lastTime.equals("周日")) {
            lastTime = "上周日";
        }
        TextView timeText = holder.getView(R.id.time_tv);
        timeText.setText(lastTime);
    }

    private void setLeftStatusImg(BaseRecyclerViewHolder holder, MailMessageViewModel item) {
        ImageView leftStatus = holder.getView(R.id.mail_left_status_iv);
        //未读状态
        if (MailUtil.isRead(item.messageFlags) || item.folderName.equals("草稿箱") ||  //草稿箱和发件箱不显示未读
                item.folderName.equals("发件箱")) {
            leftStatus.setVisibility(View.GONE);
        } else {
            leftStatus.setVisibility(View.VISIBLE);
            leftStatus.setImageResource(R.drawable.ic_mail_status_unread);
        }

        //草稿箱和已发送不显示回复/转发标记
        if (folderType != 2 &&
                folderType != 4) {
            if (MailUtil.isAnswered(item)) {
                //已回复邮件
                leftStatus.setVisibility(View.VISIBLE);
                if (MailUtil.isRead(item.messageFlags)) {
                    leftStatus.setImageResource(R.drawable.ic_mail_status_reply_read);
                } else {
                    leftStatus.setImageResource(R.drawable.ic_mail_status_reply);
                }
            } else if (MailUtil.isForwarded(item.messageFlags)) {
                //已转发邮件
                leftStatus.setVisibility(View.VISIBLE);
                if (MailUtil.isRead(item.messageFlags)) {
                    leftStatus.setImageResource(R.drawable.ic_mail_status_forward);
                } else {
                    leftStatus.setImageResource(R.drawable.ic_mail_status_forward_unread);
                }
            } else {
                //未读邮件
                if (MailUtil.isRead(item.messageFlags) || item.folderName.equals("草稿箱") ||  //草稿箱和发件箱不显示未读
                        item.folderName.equals("发件箱")) {
                    leftStatus.setVisibility(View.GONE);
                } else {
                    leftStatus.setVisibility(View.VISIBLE);
                    leftStatus.setImageResource(R.drawable.ic_mail_status_unread);
                }
            }
        }
    }

    //选择
    public void setLongClick(int position, boolean isLong, List<Long> list) {
        // The passed list replaces mSelectList on every call; entering select mode adds the
        // long-pressed position unless it is an unavailable outbox row, and leaving clears both
        // the selection and the checkbox map before notifyDataSetChanged rebinds all rows.
        mSelectList = list;
        if (isLong) {
            isLongClick = true;
            if (!isOutBox || !notAvailableList.contains((long) position)) {
                //第一次长按选中元素位置
                mSelectList.add((long) position);
            }
        } else {
            isLongClick = false;
            mSelectList.clear();
            mAvatarMap.clear();
        }
        notifyDataSetChanged();
    }

    //选择具体某一项
    public void setSelected(int position, boolean checked) {
        // Only positions whose checkbox was recorded in mAvatarMap are changed. The (long) cast
        // boxes to Long, so remove uses the remove(Object) overload and deletes the matching value
        // rather than the element at that index.
        if (mAvatarMap.containsKey(position)) {
            if (checked) {
                mAvatarMap.get(position).setImageResource(R.drawable.ic_mail_checked);
                //添加对应条目进入选择集合
                mSelectList.add((long) position);
            } else {
                mAvatarMap.get(position).setImageResource(R.drawable.ic_mail_no_checked);
                //从选择集合移除对应条目
                mSelectList.remove((long) position);
            }
        }
    }

    //全选
    public void setCheckedAll(boolean checked) {
        // Clears the selection, then when checked re-adds every position from 0 to size-1,
        // skipping notAvailableList entries in the outbox; unchecked leaves it empty.
        mSelectList.clear();
        if (checked) {
            if (isOutBox) {
                for (int i = 0; i < getDataList().size(); i++) {
                    if (!notAvailableList.contains((long) i)) {
                        mSelectList.add((long) i);
                    }
                }
            } else {
                for (int i = 0; i < getDataList().size(); i++) {
                    mSelectList.add((long) i);
                }
            }
        }
        notifyDataSetChanged();
    }

    //根据前面选择的邮件，判断应该显示什么状态
    boolean markReadStatus() {
        // Returns true as soon as any selected message is unread, so false means the selection is
        // empty or fully read.
        if (EmptyUtil.isNotEmpty(mSelectList)) {
            for (Long pos : mSelectList) {
                MailMessageViewModel mailMessage = getData(pos.intValue());
                if (!MailUtil.isRead(mailMessage.messageFlags)) {
                    return true;
                }
            }
        }
        return false;
    }

    //根据前面选择的邮件，判断应该显示什么状态
    boolean markStarStatus() {
        // Returns true as soon as any selected message has no star, so false means the selection
        // is empty or fully starred.
        if (EmptyUtil.isNotEmpty(mSelectList)) {
            for (Long pos : mSelectList) {
                MailMessageViewModel message = getData(pos.intValue());
                if (!MailUtil.isStar(message)) {
                    return true;
                }
            }
        }
        return false;
    }
}
