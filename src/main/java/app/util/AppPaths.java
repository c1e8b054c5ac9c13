package app.util;

import java.io.File;

/**
 * The program's folders: the installation folder (the system property app.home, else the working
 * folder) and the user's folder (the system property app.user.home, else user.home).
 */
public class AppPaths {

	private AppPaths() {
	}

	/** The folder the program is installed in. */
	public static File getHome() {
		return new File(System.getProperty("app.home", System.getProperty("user.dir")));
	}

	/** The user's folder, where the program keeps its settings and log. */
	public static File getUserHome() {
		return new File(System.getProperty("app.user.home", System.getProperty("user.home")));
	}

	/** A file in the user's folder. */
	public static File getUserFile(String name) {
		return name == null ? getUserHome() : new File(getUserHome(), name);
	}

	/** A file in the installation folder. */
	public static File getFile(String name) {
		return name == null ? getHome() : new File(getHome(), name);
	}
}
