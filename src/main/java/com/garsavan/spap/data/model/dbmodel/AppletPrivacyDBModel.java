/*
 * Holds one privacy text for an applet. It is stored without a primary key in
 * AppletDBModel.privacy.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;

public class AppletPrivacyDBModel extends RealmObject implements BaseModel {

    public String content;

    /**
     * Realm uses this no-argument constructor when it reads rows back.
     */
    public AppletPrivacyDBModel() {
    }

    public AppletPrivacyDBModel(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "AppletPrivacyDBModel{" +
                "content='" + content + '\'' +
                '}';
    }
}
