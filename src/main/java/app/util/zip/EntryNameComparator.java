/*
 * Orders ArchiveEntry objects by name with String.compareTo, which compares UTF-16 code units, so
 * the ordering is case-sensitive.
 */
package app.util.zip;

import java.util.Comparator;

import app.zip.ArchiveEntry;

final class EntryNameComparator implements Comparator {

    public int compare(Object a, Object b) {
        ArchiveEntry ea = (ArchiveEntry) a;
        ArchiveEntry eb = (ArchiveEntry) b;
        return ea.getName().compareTo(eb.getName());
    }
}
