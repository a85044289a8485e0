/*
 * Serializable classification record with identifiers, name, timestamps, colour and type. The
 * create-schedule screen receives it as the "result" intent extra.
 */
package com.garsavan.spapschedule.ui.bean;

import java.io.Serializable;

public class ClassificationBean implements Serializable {

    private static final long serialVersionUID = -6271733601985497581L;

    public int cfId;
    public String name;
    public long createTime;
    public long updateTime;
    public int color;
    public int uid;
    public int type;

    public boolean selected;//是否选中


}
