/*
 * Builds a MailConfigData from one dictionary entry. Each server listed in that entry becomes a
 * ServerBean, and its host prefix decides whether it goes into the pop3, imap or smtp slot.
 */
package com.garsavan.spap.mail.data.model.mapper;

import com.garsavan.spap.mail.data.model.reponse.MailConfigData;
import com.garsavan.spap.mail.data.model.viewmodel.CommonServerModel;

/**
 * 转换邮箱配置信息
 * 将CommonServerModel 转换为 MailConfigData
 */
public class MailConfigDataMapper {

    /**
     * A null dictBeanX or a null dict list throws NullPointerException. An empty list returns the
     * MailConfigData as constructed, with no slot or domain set.
     */
    public static MailConfigData convert2MailConfigData(CommonServerModel.DictBeanXX.DictBeanX dictBeanX) {
        MailConfigData mailConfigData = new MailConfigData();
        for (CommonServerModel.DictBeanXX.DictBeanX.DictBean dict : dictBeanX.dict) {
            MailConfigData.ServerBean server = new MailConfigData.ServerBean();
            server.host = dict.host;
            // Both port strings are parsed with Integer.parseInt, so a null or non-numeric value
            // throws NumberFormatException and the whole conversion fails.
            server.port = Integer.parseInt(dict.port);
            server.sslPort = Integer.parseInt(dict.ssl);
            // SSL counts as on when the SSL port is zero or more. For example, ssl "993" gives
            // sslPort 993 and ssl true, while "-1" gives ssl false.
            server.ssl = server.sslPort >= 0;
            // The prefix match is case-sensitive, and any host that starts with neither "pop" nor
            // "imap" is stored as smtp. Later servers of the same kind overwrite earlier ones.
            if (dict.host.startsWith("pop")) {
                mailConfigData.pop3 = server;
            } else if (dict.host.startsWith("imap")) {
                mailConfigData.imap = server;
            } else {
                mailConfigData.smtp = server;
            }
            // The domain is rewritten on every pass, so the last server's key wins.
            mailConfigData.domain = dict.key;
        }
        return mailConfigData;
    }

}
