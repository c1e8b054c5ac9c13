/*
 * Restricted unless isSdeVpActive or isVpideMode holds, because isVpideMode already implies
 * isVpActive.
 */
package app.config;

public class ModeUtil
{
    public static boolean isRestricted() {
        final AppSettings appSettings = AppSettings.getInstance();
        return !appSettings.isSdeVpActive() && (!appSettings.isVpideMode() || !appSettings.isVpActive());
    }
}
