package app.viewpoint;

import java.util.Comparator;
import java.util.List;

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

	/** The rows selected. */
	public List<ViewpointItem> getRows()
	{
		return( getSelectedItems() );
	}

	/** Selects the rows of the viewpoints. */
	public void setViewpoints( Viewpoint2[] viewpoints )
	{
		selectItems( viewpoints );
	}

	public void clear()
	{
		clearSelection();
	}

	/** Whether the section of predefined viewpoints to check is shown. */
	public boolean hasSelection()
	{
		return( isChecking() );
	}

	/** Removes the section of predefined viewpoints, discarding what was checked. */
	public void removeSection()
	{
		reload();
	}

	/** Removes the section of predefined viewpoints and gives those checked. */
	public List<Viewpoint2> getViewpoints()
	{
		return( takeChecked() );
	}

	@Override
	protected Comparator<ViewpointItem> getComparator()
	{
		return( new ViewpointComparator() );
	}
}
