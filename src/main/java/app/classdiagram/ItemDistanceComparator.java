/*
 * Orders diagram items by ascending vertical center, with the center computed by getCenterY for
 * the stored sort key. A null item takes the default value, so for example with a default of 0 a
 * null sorts before any item whose center is positive. Equal keys compare as 0.
 */
package app.classdiagram;

import java.util.Comparator;

class ItemDistanceComparator implements Comparator
{
	final CompartmentPane editor;
	final double defaultValue;
	final double sortKey;

	ItemDistanceComparator(CompartmentPane editor, double defaultValue, double sortKey)
	{
		this.editor = editor;
		this.defaultValue = defaultValue;
		this.sortKey = sortKey;
	}

	public int compareItems(DiagramItem o1, DiagramItem o2)
	{
		double v1 = keyOf(o1);
		double v2 = keyOf(o2);
		if (v1 < v2)
			return -1;
		if (v1 > v2)
			return 1;
		return 0;
	}

	private double keyOf(DiagramItem item)
	{
		if (item == null)
			return defaultValue;
		return item.getCenterY(sortKey);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareItems((DiagramItem) o1, (DiagramItem) o2);
	}
}
