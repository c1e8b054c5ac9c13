/*
 * Orders files by absolute path length, longest first, so FileSyncManager.commit deletes nested
 * directories before the directories that hold them.
 */
package app.teamwork3;

import java.io.File;
import java.util.Comparator;

class PathLengthComparator implements Comparator {
	final FileSyncManager owner;
	PathLengthComparator(FileSyncManager syncManager) {
		this.owner = syncManager;
		
	}
	
	public int compareByPathLength(File f1, File f2) {
		int l1 = f1.getAbsolutePath().length();
		int l2 = f2.getAbsolutePath().length();
		// Lengths 10 and 6 give -4, placing the 10-character path first.
		return l2 - l1;		// longer path is smaller
	}
	
	public int compare(Object first, Object second) {
		return compareByPathLength((File)first, (File)second);
	}
}
