/*
 * Holds one failure report: code, description, source and cellet list are fixed at construction,
 * and the host and port are added afterwards with setAddress.
 */
package net.norvatix.talk;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a talk failure: its code, a description, where it happened and which cellets it
 * concerns.
 */
public class TalkServiceFailure {

    private final TalkFailureCode code;
    private final String description;
    private final String sourceDescription;
    private final List<String> sourceCelletIdentifierList = new ArrayList<String>();
    /**
     * host stays null and port 0 until setAddress is called; until then toString shows null:0.
     */
    private String host;
    private int port;

    public TalkServiceFailure(TalkFailureCode code, Class<?> reporter, String description, List<String> identifiers) {
        this.code = code;
        // Without a reporter class, the source description is the empty string rather than null.
        this.sourceDescription = null == reporter ? "" : "Reported by " + reporter.getName();
        this.description = description;
        if (null != identifiers) {
            // The identifiers are copied into this object's own list, so later changes to the
            // caller's list do not show here. A null list leaves it empty.
            this.sourceCelletIdentifierList.addAll(identifiers);
        }
    }

    public TalkFailureCode getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getSourceCelletIdentifierList() {
        return sourceCelletIdentifierList;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public void setAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String toString() {
        return "TalkServiceFailure{" + code + "(" + code.getCode() + ") " + description + " " + host + ":" + port
                + " " + sourceCelletIdentifierList + "}";
    }
}
