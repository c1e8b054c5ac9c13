/*
 * Orders rows by kind ascending, then by name ignoring case. Within a kind, rows with a null or
 * empty name come after named ones.
 */
package app.but;

import java.util.Comparator;

class ItemComparator implements Comparator {

	public int compareItems(RowItem a, RowItem b) {
		if (a.kind != b.kind) {
			// Kinds run from 1 to 5, so the difference is small, e.g. diagram (1) against model
			// element (4) gives -3.
			return a.kind - b.kind;
		}
		String nameA = a.name;
		String nameB = b.name;
		if (((nameA == null) || (nameA.length() == 0)) && ((nameB == null) || (nameB.length() == 0))) {
			return 0;
		} else if ((nameB == null) || (nameB.length() == 0)) {
			return -1;
		} else if ((nameA == null) || (nameA.length() == 0)) {
			return 1;
		} else {
			return nameA.compareToIgnoreCase(nameB);
		}
	}

    public int compare(Object a, Object b) {
		return compareItems((RowItem) a, (RowItem) b);
    }
}
