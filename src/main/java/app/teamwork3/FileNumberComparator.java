/*
 * Orders files by their names read as integers, e.g. "2" before "10". A name that is not a decimal
 * integer makes compare throw NumberFormatException.
 */
package app.teamwork3;

import java.io.File;
import java.util.Comparator;

class FileNumberComparator implements Comparator {

    final ProjectCommitter2 owner;

    FileNumberComparator(ProjectCommitter2 owner) {
        this.owner = owner;
    }

    public int compareByNumber(File f1, File f2) {
        String f1n = f1.getName();
        String f2n = f2.getName();
        return Integer.parseInt(f1n) - Integer.parseInt(f2n);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByNumber((File) o1, (File) o2);
    }
}
