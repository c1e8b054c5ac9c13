package app.viewpoint;

import java.util.Comparator;

import app.model.Viewpoint2;

/**
 * Checked table of elements; rows wrap each element in a ViewpointItem.
 */
public class ElementTable extends CheckedTable<Viewpoint2,ViewpointItem>
{
	@Override
	protected ViewpointItem createRow( Viewpoint2 element )
	{
		return( new ViewpointItem( element ) );
	}

	@Override
	protected Comparator<ViewpointItem> getComparator()
	{
		return( new ViewpointComparator() );
	}
}
