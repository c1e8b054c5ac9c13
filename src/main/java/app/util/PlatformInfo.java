package app.util;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import com.jidesoft.plaf.LookAndFeelFactory;

/**
 * The platform the program runs on, from the system property os.name and the running JVM.
 */
public class PlatformInfo {

	/** The feature version of the running JVM, such as 17. */
	public static final int level = Runtime.version().feature();

	private static final PlatformInfo DEFAULT = new PlatformInfo();

	private PlatformInfo() {
	}

	/** The platform this program runs on. */
	public static PlatformInfo getDefault() {
		return DEFAULT;
	}

	/** The look of the user interface: the JIDE extension style that the look and feel manager installed. */
	public static int getUiType() {
		return LookAndFeelFactory.getStyle();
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

	public static boolean isMacOs() {
		return isMac();
	}

	/** A 64-bit virtual machine, which may be given more memory than a 32-bit one. */
	public static boolean is64Bit() {
		return System.getProperty("os.arch", "").contains("64");
	}

	public static boolean isLinux() {
		return osName().startsWith("linux");
	}

	/** Linux, Solaris, the BSDs and the other systems that are neither Windows nor Mac. */
	public static boolean isUnix() {
		return !isWindows() && !isMac();
	}

	/** Every system but Windows: they share '/' paths and a case-sensitive shell. */
	public static boolean isUnixLike() {
		return !isWindows();
	}

	/** Windows before XP. */
	public static boolean isLegacyPlatform() {
		String os = osName();
		return os.equals("windows 95") || os.equals("windows 98") || os.equals("windows me")
				|| os.equals("windows nt") || os.equals("windows 2000");
	}

	/** Windows and Mac file systems ignore the case of names by default. */
	public static boolean isCaseInsensitiveFileSystem() {
		return isWindows() || isMac();
	}

	/** The Windows shell drops an empty argument unless it is written as "". */
	public static boolean quotesEmptyArguments() {
		return isWindows();
	}

	/** The CVS client on Windows takes the password inside the root argument. */
	public static boolean usesAlternateCvsClient() {
		return isWindows();
	}

	/** Pictures go to the clipboard as EMF on Windows only. */
	public static boolean isEmfClipboardSupported() {
		return isWindows();
	}

	/** Pictures go to the clipboard as PDF on the Mac only. */
	public static boolean isPdfClipboardSupported() {
		return isMac();
	}

	/** Native file dialogs serve on Windows and the Mac. */
	public static boolean isNativeSupported() {
		return isWindows() || isMac();
	}

	/** The Mac paints late, so panes hide their painting until they are ready. */
	public static boolean isDeferredPaintPlatform() {
		return isMac();
	}

	/** On Linux a maximized window may not fill the usable screen area. */
	public static boolean isMaximizeAdjustRequired() {
		return isLinux();
	}

	/** Fonts outside Windows are wider, so wide panels get more room. */
	public static boolean needsWideLayout() {
		return !isWindows();
	}

	/** Scripts whose words are not separated by spaces: Chinese, Japanese, Korean and Thai. */
	public static boolean isSpacedLocale() {
		String language = Locale.getDefault().getLanguage();
		return !(language.equals("zh") || language.equals("ja") || language.equals("ko") || language.equals("th"));
	}

	public static boolean supportsJava14() {
		return true; // every JVM this runs on (17 and later) has them
	}

	/** Whether the program runs with a screen and keyboard. */
	public static boolean isInteractive() {
		return !GraphicsEnvironment.isHeadless();
	}

	/** Whether the program runs inside another one, such as an IDE (system property app.plugin). */
	public static boolean isPluginMode() {
		return Boolean.getBoolean("app.plugin");
	}

	public static boolean isEmbedded() {
		return isPluginMode();
	}

	/** Inside a host program, work for the event thread is queued rather than done at once. */
	public static boolean shouldInvokeLater() {
		return isPluginMode();
	}

	/** Whether the program runs from its compiled classes in a folder rather than from a jar. */
	public static boolean isDevelopmentLayout() {
		URL location = PlatformInfo.class.getProtectionDomain().getCodeSource() == null ? null
				: PlatformInfo.class.getProtectionDomain().getCodeSource().getLocation();
		return location != null && location.getPath().endsWith("/");
	}

	/** Whether the running JVM is the one shipped in the installation folder. */
	public static boolean isJreBundled() {
		File javaHome = new File(System.getProperty("java.home", ""));
		return javaHome.getAbsolutePath().startsWith(AppPaths.getHome().getAbsolutePath() + File.separator);
	}

	public static String getDefaultFontName() {
		return Font.DIALOG;
	}

	public static Process exec(String command) throws IOException {
		return Runtime.getRuntime().exec(command);
	}

	public static Process executeProgram(String[] command, String[] environment, File dir) throws IOException {
		return Runtime.getRuntime().exec(command, environment, dir);
	}

	public static void logError(Throwable t) {
		Logger.error(t);
	}
}
