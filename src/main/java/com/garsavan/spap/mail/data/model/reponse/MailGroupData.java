/*
 * Holds an update integer and a list of group entries, with plain setters and getters for both.
 * Each MailGroupDataItem names a group by gName and gId, carries an isValid flag and three id
 * lists: addEIds, deleteEIds and eIds. Every setter stores the reference it is given, and every
 * getter returns that same reference.
 */
package com.garsavan.spap.mail.data.model.reponse;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class MailGroupData extends BaseData {
    public int update;
    public List<MailGroupDataItem> list;

    public void setUpdate(int update) {
        this.update = update;
    }

    public void setList(List<MailGroupDataItem> list) {
        this.list = list;
    }

    public int getUpdate() {
        return update;
    }

    public List<MailGroupDataItem> getList() {
        return list;
    }

    /**
     * MailGroupDataItem is a non-static inner class, so each instance is tied to an enclosing
     * MailGroupData; creating one outside this class needs an outer instance, as in data.new
     * MailGroupDataItem().
     */
    public class MailGroupDataItem {

        public String gName;
        public String gId;
        public boolean isValid;
        public List<String> addEIds;
        public List<String> deleteEIds;
        public List<String> eIds;

        public void setGName(String gName) {
            this.gName = gName;
        }

        public void setGId(String gId) {
            this.gId = gId;
        }

        public void setAddEIds(List<String> addEIds) {
            this.addEIds = addEIds;
        }

        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
        }

        public void setDeleteEIds(List<String> deleteEIds) {
            this.deleteEIds = deleteEIds;
        }

        public void setEIds(List<String> eIds) {
            this.eIds = eIds;
        }

        public String getGName() {
            return gName;
        }

        public String getGId() {
            return gId;
        }

        public List<String> getAddEIds() {
            return addEIds;
        }

        /**
         * The boolean getter is named isIsValid, which pairs it with setIsValid rather than with
         * the field name isValid.
         */
        public boolean isIsValid() {
            return isValid;
        }

        public List<String> getDeleteEIds() {
            return deleteEIds;
        }

        public List<String> getEIds() {
            return eIds;
        }
    }
}
