/*
 * Collects cell content of any object type in insertion order, for a TableCell owner fixed at
 * construction.
 */
package app.htmlelement;

import java.util.ArrayList;
import java.util.Iterator;

class CellContentList
{
	private ArrayList items;
	final TableCell owner; 

	CellContentList(TableCell owner)
	{
		this.owner = owner;
		items = new ArrayList();
	}
	
	public void add(Object obj)
	{
		items.add(obj);
	}

	public Object[] toArray()
	{
		return items.toArray();
	}

	public Iterator iterator()
	{
		return items.iterator();
	}
}
