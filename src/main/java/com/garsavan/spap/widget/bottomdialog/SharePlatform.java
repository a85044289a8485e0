/*
 * String keys for share targets that the dialog matches against each DialogBean's platform;
 * messaging targets reuse share SDK platform names, and the others are local literals.
 */
package com.garsavan.spap.widget.bottomdialog;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * description: 平台
 */
public interface SharePlatform {

    String SPAP = "spap";
    String WECHAT = Wechat.NAME;
    String WECHATMOMENT = WechatMoments.NAME;
    String DINGDING = Dingding.NAME;
    String QQFRIEND = QQ.NAME;
    String BROSWER = "broswer";
    String COPY = "copy";
    String EMAIL = "email";
    String SAVE_PIC = "save2pic";
    String SYSTEM_SHARE = "system_share";


}
