/*
 * Holds an address-book contact for an index-bar list. The list is indexed by remarkMessage, and
 * toString renders the contact as a JSON string.
 */
package com.garsavan.spap.data.model.viewmodel.contact;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneContactViewModel extends BaseIndexPinyinBean implements Serializable {
    public long uid;
    public String name;
    public String remarkMessage;
    public List<String> phones;
    public List<String> emails;
    public String face;
    public boolean isFriend;
    public boolean register;

    @Override
    public String getTarget() {
        // remarkMessage, not name, is the index text.
        return remarkMessage;
    }

    @Override
    public String toString() {
        try {
            JSONObject jsonobj = new JSONObject();
            // Null fields and empty lists are left out, so a contact with only a name prints as a
            // JSON object holding just "name".
            if (name != null) {
                jsonobj.put("name", name);
            }
            if (phones != null && phones.size() > 0) {
                JSONArray phoneary = new JSONArray();
                for (String ep : phones) {
                    // Copies each phone string into the array in list order.
                    phoneary.put(ep);
                }
                jsonobj.put("phones", phoneary);
            }

            if (emails != null && emails.size() > 0) {
                JSONArray mailary = new JSONArray();
                for (String mail : emails) {
                    mailary.put(mail);
                }
                jsonobj.put("emails", mailary);
            }

            if (remarkMessage != null) {
                jsonobj.put("remarkMessage", remarkMessage);
            }

            return jsonobj.toString();
        } catch (Exception e) {
            // Any error while building the JSON yields an empty string instead of an exception.
            return "";
        }
    }

    @Override
    public int hashCode() {
        // The hash depends only on phones, and null phones gives 0; equals is not overridden, so
        // equality remains identity.
        if (phones != null) {
            return phones.hashCode();
        }
        return 0;
    }
}
