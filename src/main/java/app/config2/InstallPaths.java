/*
 * Keeps the product's install directory in a static field. It fills the field from system
 * properties set by host environments, or by searching the library path and the ancestors of the
 * working directory for a bin/sde folder. Each detect method reads one property, derives a
 * directory and passes it to setInstallPath, which also hands it to LanguageManager. A later call
 * overwrites an earlier one, so when several detectors run, the last one to find its property
 * wins. Exceptions are printed and leave the earlier value in place.
 */
package app.config2;

import java.io.File;
import java.net.URL;

import app.util.PlatformInfo;

public class InstallPaths {

    /**
     * Starts as the absolute working directory ending in ".", for example /work/. for working
     * directory /work. Unlike the detected values, it has no trailing separator.
     */
    private static String currentInstallPath = new File(".").getAbsolutePath();
    /**
     * Stored and returned separately; neither the detectors nor getInstallPath read it.
     */
    private static String overrideInstallPath = null;

    public static final String getInstallPath() {
        return currentInstallPath;
    }

    /**
     * Also points LanguageManager at the same directory, so the two stay in step only when every
     * change goes through this method.
     */
    public static final void setInstallPath(String path) {
        currentInstallPath = path;
        app.i18n.LanguageManager.setBaseDirectory(path);
    }

    public static void setOverrideInstallPath(String path) {
        overrideInstallPath = path;
    }

    public static String getOverrideInstallPath() {
        return overrideInstallPath;
    }

    /**
     * Uses borland.executable.path; when the property is absent, nothing changes.
     */
    public static final void detectBorlandPath() {
        try {
            String exePath = System.getProperty("borland.executable.path", null);
            if (exePath != null) {
                if (PlatformInfo.isMacOs()) {
                    File fp = new File(exePath);
                    fp = fp.getParentFile();
                    // On macOS, climbs three levels above the executable's directory into the
                    // framework bin folder named in the string. If that folder is missing, the
                    // canonical working directory is used instead.
                    String path = fp.getAbsolutePath() + "/../../../JBuilder.framework/bin/";
                    File fullpath = new File(path);
                    if (fullpath.exists() && fullpath.isDirectory()) {
                        path = fullpath.getCanonicalPath();
                    } else {
                        path = new File(".").getCanonicalPath();
                    }

                    // getCanonicalPath drops any trailing separator, so one is added back. Callers
                    // such as ProductEditionInstaller append relative names to this path directly.
                    if (!path.endsWith(File.separator)) {
                        path += File.separator;
                    }
                    setInstallPath(path);
                } else {
                    // On other systems, uses the canonical directory holding the executable.
                    String path = new File(exePath).getParentFile().getCanonicalPath();
                    if (!path.endsWith(File.separator)) {
                        path += File.separator;
                    }
                    setInstallPath(path);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
   }

    public static final void detectNetBeansPath() {
        try {
            String exePath = System.getProperty("netbeans.home", null);
            if (exePath != null) {
                String fp = new File(exePath).getParentFile().getAbsolutePath();
                // Parent of the directory named by netbeans.home, plus bin and a separator.
                // getAbsolutePath does not resolve . or .. segments.
                String path = fp + File.separator + "bin" + File.separator;
                setInstallPath(path);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * First pass: for each java.library.path entry, take its parent and accept it when both
     * bin/sde and plugins/sdeIJ exist there. Example: entry /opt/app/lib checks /opt/app/bin/sde
     * and, on a match, sets /opt/app/bin/.
     */
    public static final void detectLibraryPath() {
        try {
            String exePath = System.getProperty("java.library.path");
            if (exePath != null) {
                String[] pathArr = exePath.split(File.pathSeparator);
                if (pathArr != null) {
                    for (String path : pathArr) {
                        File fp = new File(path).getAbsoluteFile().getParentFile();
                        if (new File(fp, "bin/sde").exists()
                                && new File(fp, "plugins/sdeIJ").exists()) {
                            path = fp.getAbsolutePath() + File.separator + "bin" + File.separator;
                            setInstallPath(path);
                            return;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs when the first pass finds no match or fails, and only when no sde entry exists in
        // the working directory. It walks upward from the working directory's parent and stops at
        // the first ancestor containing bin/sde. Errors here are ignored without printing.
        if (!new File("sde").exists()) {
            try {
                File example = new File(".");
                File fileParent = example.getCanonicalFile().getParentFile();
                while (fileParent != null) {
                    File sde = new File(fileParent, "bin/sde");
                    if (sde.exists()) {
                        File installationInfo = new File(fileParent, "bin");
                        String suite = installationInfo.getAbsolutePath();
                        String installPath = suite + File.separator;
                        setInstallPath(installPath);
                        break;

                    }
                    fileParent = fileParent.getParentFile();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses the parent directory of the configuration file named by ide.config_pathname.
     */
    public static final void detectIdeConfigPath() {
        try {
            String exePath = System.getProperty("ide.config_pathname", null);
            if (exePath != null) {
                String path = new File(exePath).getParentFile().getCanonicalPath();
                if (!path.endsWith(File.separator)) {
                    path += File.separator;
                }
                setInstallPath(path);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static final void detectEclipsePath() {
        try {
            String exePath = System.getProperty("eclipse.home.location");
            if (exePath != null) {
                // The property holds a URL, and getPath keeps percent escapes, so a space stays as
                // %20 in the stored path.
                String path = new URL(exePath).getPath();
                if (!path.endsWith(File.separator)) {
                    path += File.separator;
                }
                setInstallPath(path);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
