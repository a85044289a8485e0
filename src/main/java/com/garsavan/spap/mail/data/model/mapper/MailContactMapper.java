/*
 * Converts contact and group responses into Realm records. convertMailContact copies only the
 * first contact of a response, while convertMailContactLit copies every contact in order.
 * convertMailgRoupList makes one group record per entry and converts its eIds through
 * MailUtil.getMailGroupList.
 */
package com.garsavan.spap.mail.data.model.mapper;

import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;
import com.garsavan.spap.mail.data.model.reponse.EmaliContactData;
import com.garsavan.spap.mail.data.model.reponse.MailGroupData;
import com.garsavan.spap.mail.utils.MailUtil;

import java.util.ArrayList;
import java.util.List;

public class MailContactMapper {
    /**
     * Only the contact at index 0 is used, so an empty contacts list throws
     * IndexOutOfBoundsException and any further contacts are ignored.
     */
    public static MailContactDBModel convertMailContact(EmaliContactData emailContactData) {
        if (emailContactData == null){
            return null;
        }
        MailContactDBModel mailContactDBModel = new MailContactDBModel();
        mailContactDBModel.realmSet$eid(emailContactData.contacts.get(0).eid);
        mailContactDBModel.realmSet$email(emailContactData.contacts.get(0).email);
        mailContactDBModel.realmSet$name(emailContactData.contacts.get(0).name);
        mailContactDBModel.realmSet$phone(emailContactData.contacts.get(0).phone);
        mailContactDBModel.realmSet$remark(emailContactData.contacts.get(0).remark);
        return mailContactDBModel;
    }

    /**
     * Returns null for a null response; otherwise it returns one new unmanaged record per contact,
     * in the same order as the response list.
     */
    public static List<MailContactDBModel> convertMailContactLit(EmaliContactData emailContactData) {
        if (emailContactData == null){
            return null;
        }
        List<MailContactDBModel> mailContactDBModelList = new ArrayList<>();
        for (int i = 0; i < emailContactData.contacts.size(); i++) {
            MailContactDBModel mailContactDBModel = new MailContactDBModel();
            mailContactDBModel.realmSet$eid(emailContactData.contacts.get(i).eid);
            mailContactDBModel.realmSet$email(emailContactData.contacts.get(i).email);
            mailContactDBModel.realmSet$name(emailContactData.contacts.get(i).name);
            mailContactDBModel.realmSet$phone(emailContactData.contacts.get(i).phone);
            mailContactDBModel.realmSet$remark(emailContactData.contacts.get(i).remark);
            mailContactDBModelList.add(mailContactDBModel);
        }
        return mailContactDBModelList;
    }


    /**
     * Returns null for a null response; otherwise it returns one unmanaged group record per entry
     * of getList(), with the member eIds converted by MailUtil.getMailGroupList before they are
     * stored.
     */
    public static List<MailGroupDBModel> convertMailgRoupList(MailGroupData emailGroupData) {
        if (emailGroupData == null){
            return null;
        }
        List<MailGroupDBModel> mailGroupDBModelList = new ArrayList<>();
        for (int i = 0; i < emailGroupData.getList().size(); i++) {
            MailGroupDBModel mailGroupDBModel = new MailGroupDBModel();
            mailGroupDBModel.realmSet$gId(emailGroupData.getList().get(i).gId);
            mailGroupDBModel.realmSet$gName(emailGroupData.getList().get(i).gName);
            mailGroupDBModel.realmSet$eIds(MailUtil.getMailGroupList(emailGroupData.getList().get(i).eIds));
            mailGroupDBModelList.add(mailGroupDBModel);
        }
        return mailGroupDBModelList;
    }



}
