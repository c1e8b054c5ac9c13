/*
 * Orders sync entries by a rank of 0 for a file node and 1 for a directory, which lets
 * WorkspaceSync.syncAll stop its first pass at the first directory. The difference of two ranks is
 * only ever -1, 0 or 1, so the subtraction cannot overflow.
 */
package vcs.sync2;

import java.util.Comparator;

import app.bug.FileNode;

/**
 * Sorts file entries before directory entries.
 */
class EntryDirFirstComparator implements Comparator {

	final WorkspaceSync owner;

    EntryDirFirstComparator(final WorkspaceSync aWorkspaceSync) {
        owner = aWorkspaceSync;
    }

    public int compareEntries(final SyncEntry aLeft,
            final SyncEntry aRight) {
        int lLeft = dirRank(aLeft);
        int lRight = dirRank(aRight);
        return lLeft - lRight;
    }

    private int dirRank(final SyncEntry aEntry) {
        FileNode lEntry = aEntry.getNode();
        return lEntry.isDirectory() ? 1 : 0;
    }

    @Override
	public int compare(final Object aLeft, final Object aRight) {
        // This is a raw Comparator, so both arguments must be SyncEntry instances or the casts
        // fail.
        return compareEntries((SyncEntry) aLeft, (SyncEntry) aRight);
    }
}
