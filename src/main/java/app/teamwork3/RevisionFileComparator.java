/*
 * Orders files by their names read as integers, so file 2 sorts before file 10. Non-File arguments
 * compare equal, and a non-numeric name throws NumberFormatException.
 */
package app.teamwork3;

import java.io.File;
import java.util.Comparator;

class RevisionFileComparator implements Comparator {
    RevisionFileComparator() {
    }

    public int compare(Object o1, Object o2) {
        if (o1 instanceof File && o2 instanceof File) {
            File f1 = (File) o1;
            File f2 = (File) o2;
            return Integer.parseInt(f1.getName()) - Integer.parseInt(f2.getName());
        }
        return 0;
    }
}
