/*
 * Resolves the install folder and the vp_windows folder once, at class initialization, and holds
 * two save-reminder messages. The vp_windows path is searched among relative candidates, and the
 * choice depends on whether the program runs from a development layout.
 */
package app.config;

import java.io.File;

import app.config2.InstallPaths;
import app.util.PlatformInfo;

public final class VpPaths
{
    /**
     * Every candidate ends with a file separator, so callers can append a file name directly.
     */
    public static final String vpWindowsDir;
    /** The folder the program is installed in. */
    public static final String installDir = InstallPaths.getInstallPath();
    public static final String SAVE_BEFORE_GENERATE_MSG = "You should save the project before perform code generation!";
    public static final String SAVE_BEFORE_VPIDE_MSG = "You should save the project before switch to VPIDE!";

    static {
        String dir = "";
        // In a development layout it tries sde/vp_windows/, then bin/sde/vp_windows/, then
        // vp_windows/, all relative to the working directory; the last candidate is kept even if
        // it does not exist.
        if (PlatformInfo.isDevelopmentLayout()) {

            dir = "sde" + File.separator + "vp_windows" + File.separator;

            if (!new File(dir).exists()) {
                // Like the other candidates, this path has a trailing separator.
                dir = "bin" + File.separator + "sde" + File.separator + "vp_windows" + File.separator;
            }

            if (!new File(dir).exists()) {
                dir = "vp_windows" + File.separator;
            }

        }
        else {
            // Trying to figure out where is vpwindows directory..

            dir = "sde" + File.separator + "vp_windows" + File.separator;

            if (!new File(dir).exists()) {
                dir = "vp_windows" + File.separator;
            }

            // The final fallback is an absolute path under the install folder and is used without
            // checking whether it exists.
            if (!new File(dir).exists()) {
                dir = new File(InstallPaths.getInstallPath(), "sde").getAbsolutePath() + File.separator + "vp_windows" + File.separator;
            }
        }
        vpWindowsDir = dir;
    }

    public static final int limit = 10;

}
