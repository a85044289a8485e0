/*
 * Getter and setter pairs for a stored mail group, implemented by Realm's proxy.
 */
package io.realm;

import com.garsavan.spap.mail.data.model.db.RealmString;

public interface com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface {
    public String realmGet$gId();
    public void realmSet$gId(String gId);
    public String realmGet$gName();
    public void realmSet$gName(String gName);
    /**
     * eIds is a to-many list that holds its strings wrapped in RealmString objects.
     */
    public RealmList<RealmString> realmGet$eIds();
    public void realmSet$eIds(RealmList<RealmString> eIds);
}
