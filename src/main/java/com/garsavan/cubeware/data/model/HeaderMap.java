/*
 * One key/value header entry; toString wraps the value in quotes whatever its type.
 */
package com.garsavan.cubeware.data.model;

import java.io.Serializable;

public class HeaderMap implements Serializable{

    public String key;
    public Object value;

    @Override
    public String toString() {
        return "HeaderMap{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
