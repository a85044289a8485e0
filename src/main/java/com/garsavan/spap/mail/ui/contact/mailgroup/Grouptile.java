/*
 * Index bean whose section tag is set directly from whatever string is passed in.
 */
package com.garsavan.spap.mail.ui.contact.mailgroup;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexBean;

public class Grouptile extends BaseIndexBean {
    public void setString(String s) {
        this.baseIndexTag = s;
    }
}
