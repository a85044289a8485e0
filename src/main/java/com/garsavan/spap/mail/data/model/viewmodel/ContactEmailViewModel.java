/*
 * Wraps a contact DB model and supplies its name as the target text for the BaseIndexPinyinBean
 * parent; getTarget throws if emaliContactData is unset.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

import java.io.Serializable;

public class ContactEmailViewModel extends BaseIndexPinyinBean implements Serializable {

    public MailContactDBModel emaliContactData;

    @Override
    public String getTarget() {
        return emaliContactData.realmGet$name();
    }

}
