/*
 * Describes one row of search results, and through searchItemViewModelList it can also hold a
 * nested list of rows. The type field marks what kind of result the row is and is set from the
 * constructors' first argument. Callers fill in the other fields as that kind needs.
 * getGlobalSearchTitle builds the title shown for contact rows from key, remark, name and spapId,
 * and falls back to title. SearchSingleChatItem holds one matched message for the messages list.
 */
package com.garsavan.spap.data.model.viewmodel.search;

import com.garsavan.cubeware.utils.SearchHelper;
import com.garsavan.spap.data.model.viewmodel.BaseViewModel;
import com.garsavan.spap.manager.SearchManager;
import com.garsavan.spap.utils.PinyinUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchItemViewModel extends BaseViewModel {

    //搜索结果类型
    public int type;
    public String face;//头像
    public String title;//主要是标题
    public String content; //主要是正文
    public boolean isGroup;
    public String cube;
    public ArrayList<SearchSingleChatItem> messages;
    public long messageSn;

    public List<SearchItemViewModel> searchItemViewModelList;
    public String hint;
    public boolean isFriend;
    public boolean isRegister;
    public String name;
    public String senderId;
    public String senderCube;
    public long timestamp;
    public Long groupNum;
    public Long spapId;
    public Long uid;//用户id
    public String remark;//用户备注
    public String key;//搜索关键字
    public boolean isShowRightArrow;//是否显示右箭头
    public long fileSize;//附件大小
    public String filePath;//附件路径
    public boolean isImageMessage;//是否是图片消息
    public int sampleFileNameNumber;

    public SearchItemViewModel() {
    }

    /**
     * Sets only type; every other field keeps its Java default of null, 0 or false.
     */
    public SearchItemViewModel(int apikey) {
        this.type = apikey;
    }

    public SearchItemViewModel(int apikey, String hint) {
        this.type = apikey;
        this.hint = hint;
    }

    /**
     * Prints a subset of fields for logging, with type shown under the label apiKey; uid, remark,
     * spapId, groupNum, fileSize, senderId, isImageMessage and the nested list are left out.
     */
    @Override
    public String toString() {
        return "SearchItemViewModel{" +
                "apiKey=" + type +
                ", face='" + face + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", key='" + key + '\'' +
                ", cube='" + cube + '\'' +
                ", isGroup=" + isGroup +
                ", hint='" + hint + '\'' +
                ", isFriend=" + isFriend +
                ", isRegister=" + isRegister +
                ", name='" + name + '\'' +
                ", messageSn=" + messageSn +
                ", isShowRightArrow=" + isShowRightArrow +
                ", messages=" + messages +
                ", senderCube='" + senderCube + '\'' +
                ", timestamp=" + timestamp +
                ", filePath='" + filePath + '\'' +
                '}';
    }

    /**
     * Only rows whose type equals SearchManager.TYPE_CONTACT get a composed title; all others
     * return title as is. Example: key "123", remark "Bob", name "Ann", spapId 12345: if
     * matchCommon rejects the remark but accepts the name or the spapId, the result is
     * "Ann(12345)"; if it accepts the remark, the result is "Bob(Ann)12345".
     */
    public String getGlobalSearchTitle() {
        if (type == SearchManager.TYPE_CONTACT) {
            // One MatchHelper is built from key and reused for every field tested below.
            SearchHelper.MatchHelper matchHelper = new SearchHelper.MatchHelper(key);
            // A numeric key can also match the spapId, so only this branch tests the id and puts
            // it into the result; a non-numeric key is tested against the remark alone.
            if (PinyinUtil.isNumeric(key)) {
                if (matchHelper.matchCommon(remark)) {
                    //如果匹配备注,显示备注(名称)spapid
                    return remark + "(" + name + ")" + spapId;
                } else if (matchHelper.matchCommon(name) || matchHelper.matchCommon(String.valueOf(spapId))) {
                    //如果匹配名称或者spapid,显示名称(spapid)
                    return name + "(" + spapId + ")";
                }
            } else {
                if (matchHelper.matchCommon(remark)) {
                    //如果匹配备注,显示备注(名称)
                    return remark + "(" + name + ")";
                }
            }

            // Reached when a numeric key matches none of remark, name or spapId; the non-numeric
            // case that misses the remark ends here as well.
            return title;
        }
        return title;
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing SearchItemViewModel and
     * must be created through one; it stores one matched message with its serial number, time and
     * cube ids.
     */
    public class SearchSingleChatItem implements Serializable {
        public String content; //主要是正文
        public long messageSn;//消息id
        public long timeStamp;
        public boolean isGroup;
        public String cube;
        public String senderCube;
        public boolean isFriend;
        public boolean isRegister;

        @Override
        public String toString() {
            return "SearchSingleChatItem{" +
                    "content='" + content + '\'' +
                    ", messageSn=" + messageSn +
                    ", timeStamp=" + timeStamp +
                    ", isGroup=" + isGroup +
                    ", cube='" + cube + '\'' +
                    ", senderCube='" + senderCube + '\'' +
                    ", isFriend=" + isFriend +
                    ", isRegister=" + isRegister +
                    '}';
        }
    }
}
