package app.codegen6;

import java.io.File;
import java.lang.management.ManagementFactory;

import app.util.AppPaths;
import app.util.Logger;
import app.util.PlatformInfo;

/**
 * The dump VM memory utility: an outside program, downloaded apart, that writes the memory of a
 * running virtual machine into a zip file. The About dialog's Utilities tab finds it where its
 * download instructions say to extract it (the parent of the working folder, or the user's
 * folder), and runs it on this process.
 */
public final class AppDirectories {

    private static final String UTILITY_NAME = "dumpmemory";

    private AppDirectories() {
    }

    public static boolean is64Bit() {
        return PlatformInfo.is64Bit();
    }

    /** A file that can be run. */
    public static boolean isValidUtility(File utility) {
        return utility != null && utility.isFile() && utility.canExecute();
    }

    /** The utility in one of the folders the download instructions name, or null. */
    public static File findDumpUtility() {
        String name = PlatformInfo.isWindows() ? UTILITY_NAME + ".exe" : UTILITY_NAME;
        File[] folders = { new File(System.getProperty("user.dir")).getAbsoluteFile().getParentFile(), AppPaths.getDirectory(null) };
        for (File folder : folders) {
            File utility = new File(folder, name);
            if (isValidUtility(utility)) {
                return utility;
            }
        }
        return null;
    }

    /**
     * Runs the utility on this process (its id is the one argument) in a new temporary folder,
     * and gives the zip file it leaves there, or null when it fails or leaves none.
     */
    public static File runDumpUtility(File utility) {
        try {
            String name = ManagementFactory.getRuntimeMXBean().getName();
            String pid = name.substring(0, name.indexOf('@'));
            File folder = File.createTempFile("memorydump", "");
            folder.delete();
            folder.mkdirs();
            Process process = new ProcessBuilder(utility.getAbsolutePath(), pid).directory(folder).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (process.waitFor() != 0) {
                return null;
            }
            File[] zips = folder.listFiles((dir, file) -> file.toLowerCase().endsWith(".zip"));
            return zips == null || zips.length == 0 ? null : zips[0];
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
