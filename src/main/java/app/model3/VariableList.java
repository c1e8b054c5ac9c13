/*
 * Stores Variable objects as an ordered list with no duplicates and no nulls, and hands them out
 * through toArray, which converts the Vector once and keeps that array until a mutator clears it.
 */
package app.model3;

import java.util.Vector;

/**
 * Type-safe alternative to java array or Collection.
 */

public class VariableList
{
	private Vector items =  new Vector();

	private Variable[] cache = null;

	public int indexOf(Variable item)
	{
		return items.indexOf(item);
	}

	public boolean insert(int index, Variable item)
	{
		// A null or already contained item leaves both the list and the cache untouched and yields
		// false.
		if(item != null && !items.contains(item))
		{
			cache = null;

			if(index >= 0)
			{
				items.add(index, item);
			}
			else
			{
				items.add(item);
			}

			return true;
		}

		return false;
	}

	public boolean add(Variable item)
	{
		if(item != null && !items.contains(item))
		{
			cache = null;

			items.add(item);

			return true;
		}

		return false;
	}

	public boolean move(Variable item, int index)
	{
		if(item != null && items.contains(item))
		{
			cache = null;

			items.remove(item);
			items.add(index, item);

			return true;
		}
		return false;
	}

	public boolean remove(Variable item)
	{
		if(item != null && items.contains(item))
		{
			cache = null;

			items.remove(item);

			return true;
		}
		return false;
	}

	public int size()
	{
		return items.size();
	}

	public Variable[] toArray()
	{
		// Every caller between two changes receives this same array instance, so writing into it
		// alters what later toArray calls return.
		if(cache == null)
		{
			Object[] elements = items.toArray();

			cache = new Variable[elements.length];

			for(int i = 0; i < elements.length; i++)
			{
				cache[i] = (Variable)elements[i];
			}
		}

		return cache;
	}
}
