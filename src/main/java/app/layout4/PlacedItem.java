/*
 * Both constructors pass every argument unchanged to Label; the second one also passes the
 * oriented flag, which the first omits.
 */
package app.layout4;

import geometry.Point2;
import geometry.Size;

/**
 * Label candidate for a {@link app.layout4.LabelModelItem}.
 *
 */
public class PlacedItem extends Label
{
	public PlacedItem(	Point2 source,
						Size size,
						Object ctx,
						LabelModelItem labelItem)
	{
		super(source, size, ctx, labelItem);
	}

	public PlacedItem(	Point2 source,
						Size size,
						Object ctx,
						LabelModelItem labelItem,
						boolean oriented)
	{
		super(source, size, ctx, labelItem, oriented);
	}
}
