/*
 * A Widget that keeps a fixed array of items next to a separate queue, which popItem drains from
 * the front. setItems refills both from the same list, so the array stays whole while the queue
 * shrinks.
 */
package v.form;

import java.util.ArrayList;
import java.util.List;

public class ItemList extends Widget
{
	private String[] items;
	
	private List<String> queue;
	
	public ItemList(Names keys)
	{
		super(keys);
	}

	public String[] getItems()
	{
		return items;
	}
	
	public void setItems(List<String> array)
	{
		if (array == null)
		{
			items = null;
			queue = null;
		}
		else
		{
			// Both are copied from the caller's list, so later changes to that list affect
			// neither.
			items = array.toArray(new String[array.size()]);
			queue = new ArrayList<String>(array);
		}
	}

	/**
	 * Returns and removes the first entry.
	 */
	public String popItem()
	{
		if (queue != null && !queue.isEmpty())
		{
			String item = queue.get(0);
			
			// Taking the last item sets the queue to null, so "emptied" and "never set" behave
			// alike and both return null.
			if (queue.size() == 1)
			{
				queue = null;
			}
			else
			{
				queue.remove(0);
			}
			
			return item;
		}
		
		return null;
	}
}
