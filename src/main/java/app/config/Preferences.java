package app.config;

import java.io.File;

/**
 * The application's user preferences that the file dialogs start from: the working directory,
 * which the system property "user.dir" gives unless the user's home holds none.
 */
public final class Preferences {

	private static final Preferences INSTANCE = new Preferences();

	private Preferences() {
	}

	public static Preferences getInstance() {
		return INSTANCE;
	}

	/** The folder the file dialogs open in. */
	public String getWorkingDirectory() {
		String dir = System.getProperty("user.dir");
		return dir != null && new File(dir).isDirectory() ? dir : System.getProperty("user.home");
	}
}
