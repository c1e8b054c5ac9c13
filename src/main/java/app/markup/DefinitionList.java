/*
 * Ordered list of Definition objects that callers search by name.
 */
package app.markup;

import java.util.ArrayList;
import java.util.List;

public class DefinitionList
{
	private List items = new ArrayList();

	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	public Definition[] toArray()
	{
		// Gives null for an empty list, so callers must check for null before looping.
		if(!items.isEmpty())
			return (Definition[]) items.toArray(new Definition[items.size()]);
		return null;
	}

	/**
	 * A linear scan that returns the earliest added definition whose name equals the argument.
	 */
	public Definition findByName(String name)
	{
		int count = items.size();
		for(int i = 0; i < count; i++)
		{
			Definition item = (Definition) items.get(i);
			if(item.getName().equals(name))
				return item;
		}
		return null;
	}

	public void add(Definition item)
	{
		items.add(item);
	}

	public void remove(Definition item)
	{
		// Removes the first entry equal to the argument.
		items.remove(item);
	}
}
