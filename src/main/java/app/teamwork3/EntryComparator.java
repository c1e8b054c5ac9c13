/*
 * Orders FileEntry objects so that files (rank 0) come before directories (rank 1), with equal
 * ranks comparing equal. This lets FileSyncManager.commit handle every file before any directory.
 */
package app.teamwork3;

import java.util.Comparator;

class EntryComparator implements Comparator {
	final FileSyncManager owner;
	EntryComparator(FileSyncManager syncManager) {
		this.owner = syncManager;
	}
	
	public int compareEntries(FileEntry e1, FileEntry e2) {
		return sortRank(e1) - sortRank(e2);
	}
	
	private int sortRank(FileEntry entry) {
		return entry.getNode().isDirectory() ? 1 : 0;
	}
	
	public int compare(Object first, Object second) {
		return this.compareEntries((FileEntry)first, (FileEntry) second);
	}
}
