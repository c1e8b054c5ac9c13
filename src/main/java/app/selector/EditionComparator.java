package app.selector;

import java.util.Comparator;

/**
 * Orders editions by their index from app.license.ProductInfo.indexOfEdition.
 */
class EditionComparator implements Comparator
{
	final InstallationTableModel model;

	EditionComparator(InstallationTableModel model)
	{
		this.model = model;
	}

	public int compare(Object o1, Object o2)
	{
		if (o1 instanceof Edition && o2 instanceof Edition)
		{
			Edition ed1 = (Edition) o1;
			Edition ed2 = (Edition) o2;

			final int idx1 = app.license.ProductInfo.indexOfEdition(ed1.getName());
			final int idx2 = app.license.ProductInfo.indexOfEdition(ed2.getName());
			// For example, indexes 2 and 5 give -3, so the first edition sorts before the
			// second.
			return idx1 - idx2;
		}
		// Non-Edition values also give -1, so compare(a, b) and compare(b, a)
		// can both be negative.
		return -1;
	}
}
