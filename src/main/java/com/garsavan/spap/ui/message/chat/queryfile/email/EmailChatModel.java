/*
 * Holds one mail-notification entry for a sectioned list, built from a CubeMessage by the static
 * convert method, which copies the message serial number and timestamp and picks mail fields out
 * of the message's custom headers. The timestamp also yields a year-month section label through
 * one shared formatter. Equality depends only on the message serial number, so list operations
 * such as removeAll match entries by that number regardless of their other fields. The checked and
 * show-check flags carry selection state that the list screen toggles.
 */
package com.garsavan.spap.ui.message.chat.queryfile.email;

import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.HeaderMap;
import com.garsavan.cubeware.widgets.recyclerview.entity.MultiItemEntity;
import com.garsavan.cubeware.widgets.recyclerview.entity.SectionEntity;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class EmailChatModel extends SectionEntity implements Serializable, MultiItemEntity {
    /**
     * Serial number of the source message; it is the only field equals compares, and the key the
     * presenter uses to cancel and delete the message.
     */
    private long messageSN;
    private String mMailcontact;
    private String mMailsubject;
    private String mMailContent;
    /**
     * Whether the row is selected; it only matters while isShowCheck is true, when a tap toggles
     * it instead of opening the mail.
     */
    private boolean isChecked;
    private boolean isShowCheck;
    private CubeUser cubeUser;
    private long timestamp;
    /**
     * Static, so every instance formats its section label with this single year-month formatter.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
    private String to;
    /**
     * Despite its name, convert fills this with the messageId header value, and the list screen
     * treats an empty value as a notification that cannot be opened.
     */
    private String date;
    private String fromMail;
    public EmailChatModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public EmailChatModel(Object content) {
        super(content);
    }

    public long getMessageSN() {
        return messageSN;
    }

    public void setMessageSN(long messageSN) {
        this.messageSN = messageSN;
    }

    public String getmMailcontact() {
        return mMailcontact;
    }

    public void setmMailcontact(String mMailcontact) {
        this.mMailcontact = mMailcontact;
    }

    public String getmMailsubject() {
        return mMailsubject;
    }

    public void setmMailsubject(String mMailsubject) {
        this.mMailsubject = mMailsubject;
    }

    public String getmMailContent() {
        return mMailContent;
    }

    public void setmMailContent(String mMailContent) {
        this.mMailContent = mMailContent;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public boolean isShowCheck() {
        return isShowCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.isShowCheck = showCheck;
    }

    public CubeUser getCubeUser() {
        return cubeUser;
    }

    public void setCubeUser(CubeUser cubeUser) {
        this.cubeUser = cubeUser;
    }

    /**
     * Every entry reports the same item type 0, whether it is a section header or a mail row.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFromMail() {
        return fromMail;
    }

    public void setFromMail(String fromMail) {
        this.fromMail = fromMail;
    }

    /**
     * Two entries are equal when their messageSN values match; null or any other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof EmailChatModel){
            EmailChatModel chatModel = (EmailChatModel) obj;
            return this.messageSN == chatModel.messageSN;
        }else {
            return false;
        }
    }

    /**
     * Builds an entry that wraps the message as its content. Each custom header whose key matches
     * a known name overwrites the matching local, so a key that never appears leaves its field as
     * an empty string, and a repeated key keeps the last value in list order.
     */
    public static EmailChatModel convert(CubeMessage cubeMessage) {
        EmailChatModel emailChatModel = new EmailChatModel(cubeMessage);
        emailChatModel.setMessageSN(cubeMessage.getMessageSN());
        String nickName = "";
        String title = "";
        String summary = "";
        String toName = "";
        String from="";
        String date="";
        for (HeaderMap headerMap : cubeMessage.getCustomHeaderList()) {
            if (headerMap.key.equals("summary")) {
                summary = headerMap.value.toString();
            }
            if (headerMap.key.equals("fromNickName")) {
                nickName = headerMap.value.toString();
            }
            if (headerMap.key.equals("fromEmail")) {
                from=headerMap.value.toString();
            }
            if (headerMap.key.equals("title")) {
                title = headerMap.value.toString();
            }
            if (headerMap.key.equals("toEmail")) {
                toName = headerMap.value.toString();
            }
            if (headerMap.key.equals("messageId")) {
                date= headerMap.value.toString();
            }
        }
        emailChatModel.setmMailcontact(nickName);
        emailChatModel.setmMailsubject(title);
        emailChatModel.setmMailContent(summary);
        // The formatter reads this value as milliseconds, so two messages from the same month get
        // the same sectionName and fall under one header.
        long time=cubeMessage.getTimestamp();
        emailChatModel.setTimestamp(time);
        emailChatModel.sectionName = sdf.format(time);
        emailChatModel.setTo(toName);
        emailChatModel.setFromMail(from);
        emailChatModel.setDate(date);
        return emailChatModel;
    }
}
