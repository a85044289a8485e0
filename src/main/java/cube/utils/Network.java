/*
 * Reports the device's network state. A private helper fetches the active NetworkInfo from the
 * system ConnectivityManager, and both connection checks and getNetworkType read it. They treat a
 * null context, a missing service or no active network as no connection. getNetworkType maps the
 * connection type, and for mobile also the radio subtype, onto NetworkType. getIPAddress does not
 * use the connectivity service; it walks the Java network interfaces instead.
 */
package cube.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network state of the device.
 */
public final class Network {

    /**
     * Kind of the active network; value is what the server gets as "nettype".
     */
    public enum NetworkType {
        /**
         * value is not the same as ordinal(): UNKNOWN has value 9 while its ordinal is 7, so the
         * two can't stand in for each other.
         */
        NONE(0), WIFI(1), MOBILE_2G(2), MOBILE_3G(3), MOBILE_4G(4), MOBILE_5G(5), ETHERNET(6), UNKNOWN(9);

        public final int value;

        NetworkType(int value) {
            this.value = value;
        }
    }

    private Network() {
    }

    private static NetworkInfo activeInfo(Context context) {
        if (null == context) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return null == cm ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnectedOrConnecting(Context context) {
        NetworkInfo info = activeInfo(context);
        return null != info && info.isConnectedOrConnecting();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return null != info && info.isConnected();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that is neither connected nor connecting counts as NONE, the same as having no
        // network.
        if (null == info || !info.isConnectedOrConnecting()) {
            return NetworkType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NetworkType.MOBILE_2G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NetworkType.MOBILE_4G;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NetworkType.MOBILE_5G;
                    // Every mobile subtype not listed above, such as UMTS, HSPA or an unknown one,
                    // is reported as 3G.
                    default:
                        return NetworkType.MOBILE_3G;
                }
            // Other connection types, such as Bluetooth or VPN, become UNKNOWN.
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * First non-loopback address of the device (IPv4 or IPv6 as asked); "" when none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only interfaces that are down or loopback are skipped, and below only loopback
                // addresses. Link-local and other addresses still count, so the first match in
                // enumeration order wins.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (addr.isLoopbackAddress()) {
                        continue;
                    }
                    boolean v4 = addr instanceof Inet4Address;
                    if (useIPv4 && v4) {
                        return addr.getHostAddress();
                    }
                    if (!useIPv4 && !v4) {
                        String s = addr.getHostAddress();
                        // An IPv6 address may carry a zone suffix after '%'. The suffix is cut off
                        // and the rest upper-cased, so "fe80::1%wlan0" becomes "FE80::1".
                        int idx = s.indexOf('%');
                        return idx < 0 ? s.toUpperCase() : s.substring(0, idx).toUpperCase();
                    }
                }
            }
        } catch (SocketException e) {
            // none
        }
        // Also reached when enumeration throws SocketException or when no address of the asked
        // family exists.
        return "";
    }
}
