package app.help;

import java.io.File;

import app.config2.InstallPaths;

/**
 * Where the help system is installed: the help jar, help/help.jar under the install folder, that
 * the help source dialog downloads or copies and the help pages are read from.
 */
public class HelpLocation {

	private static final HelpLocation instance = new HelpLocation();

	public static HelpLocation getInstance() {
		return instance;
	}

	/** The path of the installed help jar. */
	public String getHelpDirectory() {
		return new File(new File(InstallPaths.getInstallPath(), "help"), "help.jar").getPath();
	}
}
