package app.util;

import java.util.Locale;

/**
 * The platform the program runs on, from the system property os.name and the running JVM.
 */
public class PlatformInfo {

	private PlatformInfo() {
	}

	private static String osName() {
		return System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);
	}

	public static boolean isWindows() {
		return osName().startsWith("windows");
	}

	public static boolean isMac() {
		return osName().startsWith("mac");
	}

	public static boolean isLinux() {
		return osName().startsWith("linux");
	}

	/** Linux, Solaris, the BSDs and the other systems that are neither Windows nor Mac. */
	public static boolean isUnix() {
		return !isWindows() && !isMac();
	}
}
