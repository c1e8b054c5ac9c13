/*
 * Reads the current user's proxy settings from the Windows registry Internet Settings key. Off
 * Windows, and on any error, the methods return "", false or -1. Host and port are both split out
 * of the single ProxyServer value at its first colon.
 */
package app.config2;

import app.util.PlatformInfo;

public class ProxySettings {

    public static String getProxyHost() {
        try {
            if (!PlatformInfo.isWindows()) {
                return "";
            }
            String value = v.registry.SafeRegistryReader.getStringFromCurrentUser(
                    new String[]{"Software", "Microsoft", "Windows", "CurrentVersion", "Internet Settings"},
                    "ProxyServer");
            // "host:8080" gives "host". A value with no colon makes substring(0, -1) throw, which
            // the catch turns into "".
            if (value != null && value.length() > 0)
                return value.substring(0, value.indexOf(':'));
            else return "";
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean isProxyEnabled() {
        try {
            if (!PlatformInfo.isWindows()) {
                return false;
            }

            // Enabled only when ProxyEnable reads exactly 1.
            return 0x1L == v.registry.SafeRegistryReader.getLongFromCurrentUser(new String[]{"Software", "Microsoft", "Windows", "CurrentVersion", "Internet Settings"}, "ProxyEnable");
        } catch (Throwable e) {
            return false;
        }
    }

    public static int getProxyPort() {
        try {
            if (!PlatformInfo.isWindows())
                return -1;
            String port = v.registry.SafeRegistryReader.getStringFromCurrentUser(
                    new String[]{"Software", "Microsoft", "Windows", "CurrentVersion", "Internet Settings"},
                    "ProxyServer");
            // "host:8080" gives 8080. With no colon, indexOf gives -1, so the whole value is
            // parsed: "8080" gives 8080, and "host" throws NumberFormatException, which becomes
            // -1.
            if (port != null && port.length() > 0)
                return Integer.parseInt(port.substring(port.indexOf(':') + 1));
            else return -1;
        } catch (Throwable e) {
            return -1;
        }
    }
}
