/*
 * Realm-stored record of four image strings for a service account's head picture, held as the head
 * of ServiseFocusListDBModel; the second constructor takes them as face, sface, lface, ssface.
 */
package com.garsavan.spap.ui.message.chat.service.data;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;

public class HeardDataDBModel extends RealmObject implements BaseModel {
    public String face;
    public String lface;
    public String sface;
    public String ssface;

    public HeardDataDBModel() {
    }

    public HeardDataDBModel(String face, String sface,String lface,String ssface) {
        this.face = face;
        this.lface = lface;
        this.sface = sface;
        this.ssface = ssface;
    }
}
