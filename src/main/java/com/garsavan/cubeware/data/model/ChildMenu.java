/*
 * Serializable holder of four public fields: a string key, an int type, a name and a url.
 */
package com.garsavan.cubeware.data.model;

import java.io.Serializable;

public class ChildMenu implements Serializable{

    public String key;
    public int type;
    public String name;
    public String url;
}
