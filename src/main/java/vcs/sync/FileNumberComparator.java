/*
 * Orders File objects by the integer value of their names, for example 2 before 10. Names that are
 * not integers make Integer.parseInt throw NumberFormatException, and non-File arguments compare
 * equal.
 */
package vcs.sync;

import java.io.File;
import java.util.Comparator;

class FileNumberComparator implements Comparator {
    final CommitSession session;

    FileNumberComparator(CommitSession commitSession) {
        session = commitSession;
    }

    public int compare(Object o1, Object o2) {
        if (o1 instanceof File && o2 instanceof File) {
            File file1 = (File) o1;
            File file2 = (File) o2;
            return Integer.parseInt(file1.getName()) - Integer.parseInt(file2.getName());
        }
        return 0;
    }
}
