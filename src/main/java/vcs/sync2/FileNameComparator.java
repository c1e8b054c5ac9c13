/*
 * Orders files by their last path name, ignoring case, so "b.txt" sorts after "A.txt" and "a.txt"
 * ties with "A.TXT".
 */
package vcs.sync2;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator {

    public int compareByName(final File aLeft, final File aRight) {
        return aLeft.getName().compareToIgnoreCase(aRight.getName());
    }

    @Override
	public int compare(final Object aLeft, final Object aRight) {
        return compareByName((File) aLeft, (File) aRight);
    }
}
