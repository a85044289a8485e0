/*
 * Holds the results of a chat-history search for one keyword, split into a single-chat list and a
 * group-chat list. Each entry carries the chat's avatar, name and a count, plus one
 * ChatDetailModel describing a message by serial number, sender head, nickname, content and send
 * time. Both lists start empty rather than null, so callers can add to them directly.
 */
package com.garsavan.spap.data.model.viewmodel.search;

import com.garsavan.spap.base.BaseModel;
import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchChatHistoryModel extends BaseViewModel {
    public String keySearchText;//搜索的关键字
    public List<SingleChatModel> singleChatModelList = new ArrayList<>();//一级菜单单聊数据
    public List<GroupChatModel> groupChatModelList = new ArrayList<>();//一级菜单群聊数据

    public static class SingleChatModel implements BaseModel{
        public String userHead;
        public String userName;
        public int totalNumber;
        public ChatDetailModel model;
    }

    public static class GroupChatModel implements BaseModel{
        public String groupHead;
        public String groupName;
        public int totalNumber;
        public ChatDetailModel model;
    }

    public static class ChatDetailModel implements BaseModel{
        public long messageSn;//消息流水号
        public String head;
        public String nickName;
        public String content;
        public long sentTime;
    }
}
