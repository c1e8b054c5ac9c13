/*
 * Sorts PointEntry objects in ascending order of their order values.
 */
package app.diagram6;

import java.util.Comparator;

import app.util.Logger;

class ItemComparator implements Comparator
{
	final VisioDocumentReader reader;

	ItemComparator(VisioDocumentReader reader)
	{
		this.reader = reader;
	}

	public int compareEntries(PointEntry p1, PointEntry p2)
	{
		try
		{
			// A null entry throws here; the exception is logged and the two entries count as
			// equal.
			return p1.getOrder() - p2.getOrder();
		}
		catch(Exception e)
		{
			Logger.logException(e);
		}

		return 0;
	}

	public int compare(Object o1, Object o2)
	{
		// A non-PointEntry argument throws ClassCastException outside the try.
		PointEntry p1 = (PointEntry)o1;
		PointEntry p2 = (PointEntry)o2;

		return compareEntries(p1, p2);
	}
}
