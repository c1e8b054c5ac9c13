/*
 * Insertion-ordered list of a row's cells, typed to TableCell on add and when converted to an
 * array.
 */
package app.htmlelement;

import java.util.ArrayList;
import java.util.Iterator;

class RowCellList
{
private ArrayList cells;
	
	RowCellList()
	{
		cells = new ArrayList();
	}
	
	public void add(TableCell cell)
	{
		cells.add(cell);
	}

	public TableCell[] toArray()
	{
// Allocates an array of the current size, so the result has exactly size() elements.
return (TableCell[])cells.toArray(new TableCell[cells.size()]); 
	}

	public Iterator iterator()
	{
		return cells.iterator();
	}
	
	public int size()
	{
		return cells.size();
	}
	

}
