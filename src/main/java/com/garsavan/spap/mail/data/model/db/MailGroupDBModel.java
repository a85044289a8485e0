/*
 * Realm row for a named group, keyed by gId. It holds a list of ids wrapped in RealmString rather
 * than links to contact rows. Because the list holds plain id strings, changing or removing a
 * contact row does not update the list. The realmGet$/realmSet$ pairs satisfy the Realm proxy
 * interface.
 */
package com.garsavan.spap.mail.data.model.db;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/*****************************
 * 邮件组模型
 */

public class MailGroupDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface {
    @PrimaryKey
    public String gId;//组ID

    public String gName;//组名称

    /**
     * Starts null on a new unmanaged instance, so a caller must assign a RealmList before adding
     * ids.
     */
    public RealmList<RealmString> eIds;//联系人Id列表

    /**
     * Binds the Realm context first when this is a proxy. Otherwise gId, gName and eIds all start
     * null.
     */
    public MailGroupDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this group's list.
     */
    @Override
    public RealmList<RealmString> realmGet$eIds() {
        return eIds;
    }

    @Override
    public String realmGet$gId() {
        return gId;
    }

    @Override
    public String realmGet$gName() {
        return gName;
    }

    @Override
    public void realmSet$eIds(RealmList eIds) {
        this.eIds = eIds;
    }

    @Override
    public void realmSet$gId(String gId) {
        this.gId = gId;
    }

    @Override
    public void realmSet$gName(String gName) {
        this.gName = gName;
    }
}
