/*
 * Compares files by the character length of their absolute paths, the longer first; equal lengths
 * compare as equal. syncAll uses this to remove nested folders before their parents.
 */
package vcs.sync2;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts files with longer absolute paths first.
 */
class PathLengthComparator implements Comparator {

	final WorkspaceSync owner;

    PathLengthComparator(final WorkspaceSync aWorkspaceSync) {
        owner = aWorkspaceSync;
    }

    public int compareByPathLength(final File aLeft, final File aRight) {
        int lLeft = aLeft.getAbsolutePath().length();
        int lRight = aRight.getAbsolutePath().length();
        // The subtraction is reversed: "/a/bc" (5) against "/a" (2) gives -3, so the longer path
        // sorts first.
        return lRight - lLeft;
    }

    @Override
	public int compare(final Object aLeft, final Object aRight) {
        return compareByPathLength((File) aLeft, (File) aRight);
    }

}
