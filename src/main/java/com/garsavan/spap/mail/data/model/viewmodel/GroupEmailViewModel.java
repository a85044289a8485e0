/*
 * Wraps a group DB model and supplies its gName as the target text for the BaseIndexPinyinBean
 * parent; getTarget throws if mailGroupDBModel is unset.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;

import java.io.Serializable;

public class GroupEmailViewModel extends BaseIndexPinyinBean implements Serializable {

    public MailGroupDBModel mailGroupDBModel;

    @Override
    public String getTarget() {
        return mailGroupDBModel.realmGet$gName();
    }
}
