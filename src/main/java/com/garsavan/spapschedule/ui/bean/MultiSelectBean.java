/*
 * Serializable option of a multi-select list; lists of these come back through intent extras.
 */
package com.garsavan.spapschedule.ui.bean;

import java.io.Serializable;

public class MultiSelectBean implements Serializable {

    private static final long serialVersionUID = -8053009816408803350L;

    public int optionId;
    public String optionName;
    public boolean selected = false;//默认非选中
}
