/*
 * Sorts File objects by their names alone, case-sensitively, ignoring parent directories; a
 * non-File argument throws ClassCastException.
 */
package app.config2;

import java.io.File;
import java.util.Comparator;

final class FileNameOrderComparator implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        final File file1 = (File) o1;
        final File file2 = (File) o2;
        return file1.getName().compareTo(file2.getName());
    }
}
