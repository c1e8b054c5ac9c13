package app.layout4;

import java.awt.geom.Rectangle2D;
import java.util.Comparator;

/**
 * Orders rectangles by descending height, then by descending width.
 */
class RectangleComparator implements Comparator
{

	/**
	 * Compares after truncating to int, so sizes differing only by fractions count as equal.
	 */
	public int compare(Object o1, Object o2)
	{
		Rectangle2D r1 = (Rectangle2D) o1;
		Rectangle2D r2 = (Rectangle2D) o2;
		int a = (int) r2.getHeight() - (int) r1.getHeight();
		if (a == 0)
			a = (int) r2.getWidth() - (int) r1.getWidth();
		return a;
	}

}
