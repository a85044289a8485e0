/*
 * Describes a mail domain's server settings, with one ServerBean each for IMAP, POP3 and SMTP.
 */
package com.garsavan.spap.mail.data.model.reponse;

import com.garsavan.spap.base.BaseData;

public class MailConfigData extends BaseData {

    public String domain;//域名
    public ServerBean imap;
    public ServerBean pop3;
    public ServerBean smtp;

    /**
     * Each ServerBean keeps a host, a plain port, a separate sslPort and an ssl flag; this class
     * does not pick which port applies.
     */
    public static class ServerBean {

        public String host;
        public int port;
        public int sslPort;
        public boolean ssl;

        @Override
        public String toString() {
            return "ServerBean{" +
                    "host='" + host + '\'' +
                    ", port=" + port +
                    ", sslPort=" + sslPort +
                    ", ssl=" + ssl +
                    '}';
        }
    }
}
