/*
 * Reports whether the running IDE's version text contains "4.5", through one lazily created shared
 * instance.
 */
package app.dialog4;

import com.intellij.openapi.application.ApplicationInfo;

public class VersionChecker {
    private static VersionChecker ref = null;

    public static VersionChecker getInstance() {
        if (ref == null) {
            ref = new VersionChecker();

        }
        return ref;
    }

    public boolean isVersion45() {
        String majorVersion = ApplicationInfo.getInstance().getMajorVersion();
        String version = ApplicationInfo.getInstance().getVersionName();
        // This is a plain substring test on either string, so a version name such as "14.5" also
        // contains "4.5" and returns true.
        if ((majorVersion != null && majorVersion.indexOf("4.5") >= 0)
                || (version != null && version.indexOf("4.5") >= 0)) {
            return true;
        }
        return false;
    }

}
