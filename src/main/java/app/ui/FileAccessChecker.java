package app.ui;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Tells whether a file can be read or written before a job uses it, and where asked, tells the
 * user why not. A file that does not exist yet can be written when the nearest folder that
 * exists above it can.
 */
public class FileAccessChecker {

	public static final int READ = 1;
	public static final int WRITE = 2;
	public static final int ACCESS_WRITE = WRITE;
	public static final int DEFAULT_MODE = WRITE;
	public static final int DEFAULT_CHECK = WRITE;
	public static final int DEFAULT_OPTIONS = WRITE;

	public static boolean checkAccess(File file, boolean showMessage, Component parent) {
		return checkAccess(file, showMessage, parent, DEFAULT_MODE);
	}

	public static boolean check(File file, boolean showMessage, Component parent) {
		return checkAccess(file, showMessage, parent, DEFAULT_MODE);
	}

	public static boolean canWrite(File file, boolean showMessage, Component parent, int mode) {
		return checkAccess(file, showMessage, parent, mode);
	}

	public static boolean isWritable(File file, boolean showMessage, Component parent, int mode) {
		return checkAccess(file, showMessage, parent, mode);
	}

	/** True when the file may be used in the mode (READ, WRITE or both); else, if asked, shows why. */
	public static boolean checkAccess(File file, boolean showMessage, Component parent, int mode) {
		String problem = null;
		if (file == null) {
			problem = "No file is given.";
		} else if ((mode & READ) != 0 && !(file.exists() && file.canRead())) {
			problem = "Cannot read " + file.getAbsolutePath() + ".";
		} else if ((mode & WRITE) != 0 && !canBeWritten(file.getAbsoluteFile())) {
			problem = "Cannot write to " + file.getAbsolutePath() + ".";
		}
		if (problem != null && showMessage) {
			JOptionPane.showMessageDialog(parent, problem, "File access", JOptionPane.ERROR_MESSAGE);
		}
		return problem == null;
	}

	private static boolean canBeWritten(File file) {
		if (file.exists()) {
			return file.canWrite();
		}
		File parent = file.getParentFile();
		return parent != null && canBeWritten(parent) && (!parent.exists() || parent.isDirectory());
	}
}
