package platform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Registers a launch of the application with the platform: the paths it was started with are
 * written to the registration file of the output directory, where a later launch finds them.
 */
public class RegistrationSupport {

	/** The registration file written into the output directory. */
	public static final String REGISTRATION_FILE = "registration.properties";

	public RegistrationSupport() {
		super();
	}

	/**
	 * Writes the Java home, data directory, user directory and executable path into the
	 * registration file of outputDir, which is made when missing; a path left null is written
	 * empty. Answers the file written.
	 */
	protected File register(String outputDir, String javaHome, String dataDir, String userDir,
			String exePath) throws IOException {
		File dir = new File(outputDir);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		Properties paths = new Properties();
		paths.setProperty("javaHome", javaHome == null ? "" : javaHome);
		paths.setProperty("dataDir", dataDir == null ? "" : dataDir);
		paths.setProperty("userDir", userDir == null ? "" : userDir);
		paths.setProperty("exePath", exePath == null ? "" : exePath);
		File file = new File(dir, REGISTRATION_FILE);
		OutputStream out = new FileOutputStream(file);
		try {
			paths.store(out, "launch registration");
		} finally {
			out.close();
		}
		return file;
	}
}
