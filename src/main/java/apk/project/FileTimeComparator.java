/*
 * Orders File objects by last-modified time so that the newest comes first.
 */
package apk.project;

import java.io.File;
import java.util.Comparator;

class FileTimeComparator implements Comparator {
	FileTimeComparator(ProjectFileManager mgr) {
		super();
		manager = mgr;
	}

	// newest file first
	public int compare(Object f1, Object f2) {
		if (f1 instanceof File && f2 instanceof File) {
			// The arguments are swapped so that the larger (newer) time sorts first; a pair that
			// isn't two Files compares as equal.
			return Long.compare(((File) f2).lastModified(), ((File) f1).lastModified());
		} else {
			return 0;
		}
	} // end method

	final ProjectFileManager manager;
}
