package app.filetree2;

import java.io.File;
import java.util.Comparator;

/**
 * A Comparator that sorts files according to their name.
 *
 */
public class FileNameComparator implements Comparator {

    public int compareNames(final File f1, final File f2) {
        return f1.getName().compareToIgnoreCase(f2.getName());
    }

    public int compare(final Object f1, final Object f2) {
        return compareNames((File)f1, (File)f2);
    }
}
