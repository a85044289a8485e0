/*
 * Serializable description of one mail server: host, port, an SSL flag and a separate SSL port.
 * Fields are public and have no checks.
 */
package com.garsavan.spap.mail.data.model;

import java.io.Serializable;

public class MailServerModel implements Serializable {
    public String host;
    public int port;
    public boolean ssl;
    public int sslPort;

    public MailServerModel(String host, int port, boolean ssl, int sslPort) {
        this.host = host;
        this.port = port;
        this.ssl = ssl;
        this.sslPort = sslPort;
    }

    /**
     * The three-argument form never sets sslPort, so it keeps Java's default of 0. Code that reads
     * sslPort needs the four-argument constructor, or it must set the field afterwards.
     */
    public MailServerModel(String host, int port, boolean ssl) {
        this.host = host;
        this.port = port;
        this.ssl = ssl;
    }

    @Override
    public String toString() {
        return "MailServerModel{" +
                "host='" + host + '\'' +
                ", port=" + port +
                ", ssl=" + ssl +
                ", sslPort=" + sslPort +
                '}';
    }
}
