/*
 * Serializable holder for one menu entry: an icon resource id, a name and an int type.
 */
package com.garsavan.spap.mail.ui;

import java.io.Serializable;

public class MoreModel implements Serializable {
    /** 图标对应的资源 */
    public int icon;
    /** 名称 */
    public String name;
    /** 功能的类型 */
    public int type;
}
