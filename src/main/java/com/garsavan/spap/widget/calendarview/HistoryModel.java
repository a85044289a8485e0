package com.garsavan.spap.widget.calendarview;

/**
 * 按日期查找聊天记录的日历格子
 * <p>
 * One cell of the chat history calendar built by CalendarUtil: a month title, a blank before the
 * first day, a day with or without messages, or today. A day with messages keeps the chat and the sn
 * of its last message, so a tap opens the chat at that message.
 */
public class HistoryModel {

    private String text;//显示的文字：年月标题（yyyy年MM月）或几号
    private int type;//1 年月标题，2 有记录的日期，3 无记录的日期，4 今天，5 月初空位
    private String yearMonth;//日期所在的年月（yyyy年MM月）
    private boolean select;//是否选中
    private boolean todayHaveRecord;//今天是否有聊天记录
    private String chatName;//会话名称
    private String chatId;//会话id
    private long messageSn;//当天最后一条消息的sn，点击后定位到该消息

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isTodayHaveRecord() {
        return todayHaveRecord;
    }

    public void setTodayHaveRecord(boolean todayHaveRecord) {
        this.todayHaveRecord = todayHaveRecord;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public long getMessageSn() {
        return messageSn;
    }

    public void setMessageSn(long messageSn) {
        this.messageSn = messageSn;
    }
}
