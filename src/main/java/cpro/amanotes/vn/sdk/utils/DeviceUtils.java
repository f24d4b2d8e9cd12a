/*
 * Gathers device facts for the SDK: the Android ID, fixed bundle and OS names, hardware strings
 * from Build, the default locale's language and a local IPv4 address. Only UUID reads shared
 * state, through the Context held in Shared.
 */
package cpro.amanotes.vn.sdk.utils;

import android.os.Build;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Needs Shared to hold a Context first; the value is the secure settings ANDROID_ID entry.
     */
    public static String UUID() {
        return Settings.Secure.getString(Shared.gI().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String bundleID() {
        return "cpro.amanotes.vn.sdk";
    }

    public static String OS() {
        return "Android";
    }

    public static String category() {
        return Build.DEVICE + " " + modelName();
    }

    public static String brandName() {
        return Build.MANUFACTURER;
    }

    public static String modelName() {
        return Build.MODEL;
    }

    public static String OSVersion() {
        // On Android 10 this gives "OS 10 / API-29".
        return "OS " + Build.VERSION.RELEASE + " / API-" + Build.VERSION.SDK_INT;
    }

    public static String deviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Walks every interface and address in enumeration order and returns the first non-loopback
     * address whose text has no colon, which rules out IPv6; "" when none matches or the lookup
     * throws.
     */
    public static String ip() {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (isIPv4)
                            return sAddr;
                    }
                }
            }
        } catch (Exception ex) {
            LogMe.ex(ex);
        }
        return "";
    }
}
