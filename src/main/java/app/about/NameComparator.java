package app.about;

import java.util.Comparator;

/**
 * Compares string arrays by their first element, ignoring case.
 */
class NameComparator implements Comparator {

	@Override
	public int compare(Object a, Object b) {
		String[] adata = (String[]) a;
		String[] bdata = (String[]) b;
		// Throws if either array is empty or its first element is null.
		return adata[0].compareToIgnoreCase(bdata[0]);
	}
}
