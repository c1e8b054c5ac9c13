package app.help;

import app.config2.ProductEnvironment;

/**
 * Where the help system is installed: the help jar, lib/vp-help.jar under the install folder, that
 * the help source dialog downloads or copies and the help pages are read from.
 */
public class HelpLocation {

	private static final HelpLocation instance = new HelpLocation();

	public static HelpLocation getInstance() {
		return instance;
	}

	/** The path of the installed help jar, the one the help pages are read from. */
	public String getPath() {
		return ProductEnvironment.getHelpJarPath();
	}

	public String getHelpDirectory() {
		return getPath();
	}
}
