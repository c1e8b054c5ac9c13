package app.files;

import java.io.File;

/**
 * Which files a teamwork job leaves alone: a path that is no readable file.
 */
public final class FileRules {

	private FileRules() {
	}

	public static boolean isExcluded(File file) {
		return file == null || !file.isFile() || !file.canRead();
	}
}
