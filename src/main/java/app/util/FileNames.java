package app.util;

import app.core.SourceFile;

/**
 * The names that code files are written under.
 */
public final class FileNames {

	private FileNames() {
	}

	/** The source file's own name, the last part of its path. */
	public static String getFileName(SourceFile file) {
		return file.getFileName();
	}
}
