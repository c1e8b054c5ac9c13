package app.teamwork2;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts the working copy's backup files newest first, so the oldest come after the ones kept.
 */
class FileAgeComparator implements Comparator<File> {
	final WorkingCopyBackup owner;

	FileAgeComparator(WorkingCopyBackup owner) {
		this.owner = owner;
	}

	public int compare(File f1, File f2) {
		return Long.compare(f2.lastModified(), f1.lastModified());
	}
}
