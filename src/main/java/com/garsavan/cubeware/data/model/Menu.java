/*
 * Serializable menu entry: type code, key, url, name and nested child menus.
 */
package com.garsavan.cubeware.data.model;

import java.io.Serializable;
import java.util.List;

public class Menu implements Serializable {

    public int type;
    public List<ChildMenu> childMenus;
    public String key;
    public String url;
    public String name;

}
