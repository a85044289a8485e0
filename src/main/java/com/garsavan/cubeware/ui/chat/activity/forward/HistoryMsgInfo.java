package com.garsavan.cubeware.ui.chat.activity.forward;

import java.io.Serializable;

/**
 * What a merged forward of chat history shows in its bubble: a title ("xx的聊天记录") and the first
 * three messages as "sender:summary" lines.
 */
public class HistoryMsgInfo implements Serializable {
    private String title;
    private String content1;
    private String content2;
    private String content3;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getContent3() {
        return content3;
    }

    public void setContent3(String content3) {
        this.content3 = content3;
    }
}
