package com.garsavan.spap.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机通讯录
 * <p>
 * loadPhoneContacts reads the phone book (the READ_CONTACTS permission is asked for before): one
 * PhoneContactViewModel per contact with its display name (also the index key remarkMessage), its
 * numbers with blanks and dashes removed and its mail addresses. phoneFiltration keeps only the
 * mainland mobile numbers (a +86 / 86 prefix dropped) of each contact, drops contacts left with
 * none, and lists a number only once, so phones.get(0) is always a number the server can look up.
 */
public class PhoneContactsUtil {

    public static List<PhoneContactViewModel> loadPhoneContacts(Context context) {
        Map<Long, PhoneContactViewModel> contacts = new LinkedHashMap<>();
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                long contactId = cursor.getLong(0);
                String name = cursor.getString(1);
                String number = cursor.getString(2);
                PhoneContactViewModel contact = contacts.get(contactId);
                if (contact == null) {
                    contact = new PhoneContactViewModel();
                    contact.name = name;
                    contact.remarkMessage = name;
                    contact.phones = new ArrayList<>();
                    contact.emails = new ArrayList<>();
                    contacts.put(contactId, contact);
                }
                if (!TextUtils.isEmpty(number)) {
                    contact.phones.add(number.replaceAll("[\\s\\-()]", ""));
                }
            }
        } catch (SecurityException e) {
            // Without the permission the phone book reads as empty.
            return new ArrayList<>();
        }
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Email.ADDRESS},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                PhoneContactViewModel contact = contacts.get(cursor.getLong(0));
                String address = cursor.getString(1);
                if (contact != null && !TextUtils.isEmpty(address)) {
                    contact.emails.add(address.trim());
                }
            }
        } catch (SecurityException e) {
            // Mail addresses are optional.
        }
        return new ArrayList<>(contacts.values());
    }

    public static List<PhoneContactViewModel> phoneFiltration(List<PhoneContactViewModel> contacts) {
        List<PhoneContactViewModel> result = new ArrayList<>();
        if (contacts == null) {
            return result;
        }
        List<String> seen = new ArrayList<>();
        for (PhoneContactViewModel contact : contacts) {
            if (contact == null || contact.phones == null) {
                continue;
            }
            List<String> mobiles = new ArrayList<>();
            for (String phone : contact.phones) {
                if (!InputUtil.isMobileLegal(phone)) {
                    continue;
                }
                String mobile = phone.replaceAll("[\\s\\-()]", "");
                if (mobile.startsWith("+86")) {
                    mobile = mobile.substring(3);
                } else if (mobile.startsWith("86") && mobile.length() == 13) {
                    mobile = mobile.substring(2);
                }
                if (!seen.contains(mobile)) {
                    seen.add(mobile);
                    mobiles.add(mobile);
                }
            }
            if (!mobiles.isEmpty()) {
                contact.phones = mobiles;
                result.add(contact);
            }
        }
        return result;
    }
}
