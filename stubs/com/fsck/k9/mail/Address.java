// Stand-in for K-9 Mail's com.fsck.k9.mail.Address (k9mail library, not served by a registry);
// parsing and encoding go through javax.mail.internet.InternetAddress.
package com.fsck.k9.mail;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class Address implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final Address[] EMPTY_ADDRESS_ARRAY = new Address[0];

    private String mAddress;
    private String mPersonal;

    public Address(Address address) {
        mAddress = address.mAddress;
        mPersonal = address.mPersonal;
    }

    public Address(String address, String personal) {
        this(address, personal, true);
    }

    public Address(String address) {
        this(address, null, true);
    }

    protected Address(String address, String personal, boolean parse) {
        if (parse && address != null && address.indexOf('<') >= 0) {
            Address[] parsed = parse(address);
            if (parsed.length > 0) {
                mAddress = parsed[0].mAddress;
                mPersonal = parsed[0].mPersonal;
            } else {
                mAddress = address;
            }
        } else {
            mAddress = address;
        }
        if (personal != null) {
            mPersonal = personal.trim().isEmpty() ? null : personal.trim();
        }
    }

    public String getAddress() {
        return mAddress;
    }

    public String getHostname() {
        if (mAddress == null) {
            return null;
        }
        int hostIdx = mAddress.lastIndexOf('@');
        return hostIdx == -1 ? null : mAddress.substring(hostIdx + 1);
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getPersonal() {
        return mPersonal;
    }

    public void setPersonal(String personal) {
        mPersonal = (personal == null || personal.trim().isEmpty()) ? null : personal.trim();
    }

    /** Parses a (possibly encoded) address list such as a From or To header value. */
    public static Address[] parse(String addressList) {
        if (addressList == null || addressList.trim().isEmpty()) {
            return EMPTY_ADDRESS_ARRAY;
        }
        List<Address> addresses = new ArrayList<>();
        try {
            for (InternetAddress ia : InternetAddress.parseHeader(addressList, false)) {
                addAddress(addresses, ia);
            }
        } catch (AddressException e) {
            // Loose fallback: split on commas and keep what looks like an address.
            for (String piece : addressList.split(",")) {
                String p = piece.trim();
                if (p.isEmpty()) {
                    continue;
                }
                try {
                    addAddress(addresses, new InternetAddress(p, false));
                } catch (AddressException ignore) {
                    // A piece that InternetAddress cannot parse is kept here as a raw address.
                    // K-9's Address.parse leaves broken addresses out of its result and gives an
                    // empty array when the list fails to parse.
                    addresses.add(new Address(p, null, false));
                }
            }
        }
        return addresses.toArray(EMPTY_ADDRESS_ARRAY);
    }

    private static void addAddress(List<Address> out, InternetAddress ia) throws AddressException {
        if (ia.isGroup()) {
            InternetAddress[] members = ia.getGroup(false);
            if (members != null) {
                for (InternetAddress m : members) {
                    addAddress(out, m);
                }
            }
            return;
        }
        if (ia.getAddress() == null || ia.getAddress().isEmpty()) {
            return;
        }
        out.add(new Address(ia.getAddress(), ia.getPersonal(), false));
    }

    /** Parses a comma separated list the user typed (not MIME encoded). */
    public static Address[] parseUnencoded(String addressList) {
        // Here this is the same as parse, through InternetAddress. K-9's Address splits a typed
        // list with Android's Rfc822Tokenizer instead and keeps only tokens that have an address.
        return parse(addressList);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Address address = (Address) o;
        if (mAddress != null ? !mAddress.equals(address.mAddress) : address.mAddress != null) {
            return false;
        }
        return mPersonal != null ? mPersonal.equals(address.mPersonal) : address.mPersonal == null;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        if (mAddress != null) {
            hash += mAddress.hashCode();
        }
        if (mPersonal != null) {
            hash += 3 * mPersonal.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        if (!(mPersonal == null || mPersonal.isEmpty())) {
            return quoteAtoms(mPersonal) + " <" + mAddress + ">";
        }
        return mAddress;
    }

    public static String toString(Address[] addresses) {
        if (addresses == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < addresses.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(addresses[i].toString());
        }
        return sb.toString();
    }

    /** The address as it goes into a header: the personal part RFC 2047 encoded when needed. */
    public String toEncodedString() {
        if (!(mPersonal == null || mPersonal.isEmpty())) {
            try {
                return new InternetAddress(mAddress, mPersonal, "UTF-8").toString();
            } catch (UnsupportedEncodingException e) {
                return mAddress;
            }
        }
        return mAddress;
    }

    public static String toEncodedString(Address[] addresses) {
        if (addresses == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < addresses.length; i++) {
            if (i > 0) {
                sb.append(",\r\n ");
            }
            sb.append(addresses[i].toEncodedString());
        }
        return sb.toString();
    }

    private static String quoteAtoms(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ("()<>@,;:\\\".[]".indexOf(c) >= 0) {
                return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            }
        }
        return text;
    }
}
