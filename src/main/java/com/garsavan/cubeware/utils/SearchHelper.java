package com.garsavan.cubeware.utils;

import android.text.TextUtils;

/**
 * 检索显示规则
 * Decides which text of a contact or group is shown for a search key, and matches texts against a
 * key (directly or by pinyin).
 */
public class SearchHelper {

    /**
     * 规则1：备注匹配时显示"备注(名称)"；名称匹配时有备注显示"备注(名称)"否则显示名称；
     * 数字关键字匹配号码时显示"名称(号码)"；都不匹配时显示备注或名称
     *
     * @param key    关键字
     * @param remark 备注，可为空
     * @param name   名称
     * @param number 号码(spapId、群号)
     */
    public String getRule1Result(String key, String remark, String name, long number) {
        String safeName = name == null ? "" : name;
        boolean hasRemark = !TextUtils.isEmpty(remark);
        MatchHelper matchHelper = new MatchHelper(key);
        if (hasRemark && matchHelper.matchCommon(remark)) {
            return remark + "(" + safeName + ")";
        }
        if (matchHelper.matchCommon(safeName)) {
            return hasRemark ? remark + "(" + safeName + ")" : safeName;
        }
        if (!TextUtils.isEmpty(key) && StringUtil.isNumeric(key) && String.valueOf(number).contains(key)) {
            return (hasRemark ? remark : safeName) + "(" + number + ")";
        }
        return hasRemark ? remark : safeName;
    }

    /**
     * 关键字匹配
     */
    public static class MatchHelper {

        private final String key;

        public MatchHelper(String key) {
            this.key = key;
        }

        /**
         * 文字包含关键字(不分大小写)，或其拼音/拼音首字母包含关键字
         */
        public boolean matchCommon(String content) {
            return StringUtil.searchContent(content, key);
        }

        /**
         * 群号包含关键字
         */
        public boolean matchGroupId(String groupNum) {
            return !TextUtils.isEmpty(groupNum) && !TextUtils.isEmpty(key) && groupNum.contains(key);
        }

        public boolean matchGroupName(String groupName) {
            return matchCommon(groupName);
        }

        public boolean matchGroupMember(String memberName) {
            return matchCommon(memberName);
        }
    }
}
