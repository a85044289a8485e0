/*
 * Response model for the package download-URL endpoint, giving a state code and a data object with
 * the URL and its package id.
 */
package com.garsavan.expression.data.model;

import java.io.Serializable;

public class ExpressionUrlData implements Serializable {

    public int state;
    public Data data;

    public class Data implements Serializable {

        public String url;
        public long packageId;
    }

    @Override
    public String toString() {
        return "ExpressionUrlData{" +
                "state=" + state +
                ", data=" + data.toString() +
                '}';
    }
}
