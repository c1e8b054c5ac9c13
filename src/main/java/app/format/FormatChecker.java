package app.format;

import java.io.File;

import app.archive.ProjectArchive;

/**
 * Tells the formats of project files apart: a legacy project file is a zip archive, the current
 * one a project store.
 */
public final class FormatChecker {

	private FormatChecker() {
	}

	public static boolean isLegacyZip(File file) {
		return ProjectArchive.isZipFile(file);
	}
}
