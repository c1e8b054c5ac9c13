/*
 * A Widget that keeps distinct strings in insertion order, in a list created on the first add.
 */
package v.form;

import java.util.ArrayList;
import java.util.Collection;

public class ItemBag extends Widget
{
	private Collection<String> items;
	
	public ItemBag(Names keys)
	{
		super(keys);
	}
	
	/**
	 * Ignores duplicates.
	 */
	public void addItem(String item)
	{
		if (items == null)
		{
			items = new ArrayList<String>();
		}
		
		// The contains check scans the list each time. A null item is stored once, like any other
		// value.
		if (!items.contains(item))
		{
			items.add(item);
		}
	}

	public String[] getItems()
	{
		// Before any add this returns null, not an empty array.
		if (items == null)
		{
			return null;
		}
		
		return items.toArray(new String[items.size()]);
	}
}
