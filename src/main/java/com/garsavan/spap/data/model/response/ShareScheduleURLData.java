/*
 * Response body carrying a share URL for a schedule and that schedule's encrypted ID; the text
 * form prints both in quotes.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 获取分享日程url
 */
public class ShareScheduleURLData extends BaseData {

    public String url;
    public String scheduleIdEnc;

    @Override
    public String toString() {
        return "ShareScheduleURLData{" +
                "url='" + url + '\'' +
                ", scheduleIdEnc='" + scheduleIdEnc + '\'' +
                '}';
    }
}
