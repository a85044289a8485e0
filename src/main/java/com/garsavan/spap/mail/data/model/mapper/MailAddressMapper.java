/*
 * Turns stored address records into Address objects of the mail library, either one at a time or
 * for a whole list. The list method delegates each element to the single converter.
 */
package com.garsavan.spap.mail.data.model.mapper;

import android.text.TextUtils;

import com.fsck.k9.mail.Address;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件地址信息转换
 */
public class MailAddressMapper {

    /**
     * Returns null for a null record. An empty or null account is replaced by "" so Address never
     * receives null as the address; the display name is passed through unchanged.
     */
    public static Address convertToApiModel(MailAddressDBModel mailAddressDBModel) {
        if (mailAddressDBModel == null) {
            return null;
        }
        return new Address(TextUtils.isEmpty(mailAddressDBModel.realmGet$mailAccount()) ? "" : mailAddressDBModel.realmGet$mailAccount(),
                mailAddressDBModel.realmGet$displayName());
    }

    /**
     * A null input gives an empty list rather than null. Null elements still turn into null
     * entries, so [record, null] gives [Address, null].
     */
    public static List<Address> convertToApiModelList(List<MailAddressDBModel> mailAddressDBModelList) {
        if (mailAddressDBModelList == null) {
            return new ArrayList<>();
        }
        List<Address> list = new ArrayList<>();
        if (!mailAddressDBModelList.isEmpty()) {
            for (MailAddressDBModel mailAddressDBModel : mailAddressDBModelList) {
                list.add(convertToApiModel(mailAddressDBModel));
            }
        }
        return list;
    }

}
