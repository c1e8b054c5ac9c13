/*
 * Hashtable wrapper in which the first value put for a key stays; later puts for that key, and
 * puts with a null key or value, are ignored.
 */
package app.arm;

import java.util.Enumeration;
import java.util.Hashtable;

public class ObjectMap
{
	private Hashtable entries = new Hashtable();
	
	public void put(Object key, Object value)
	{
		if(key == null || value == null)
			return;
		if(entries.containsKey(key))
			return;
		else
			entries.put(key, value);
	}
	
	/**
	 * A null key is ignored.
	 */
	public void remove(Object key)
	{
		if(key == null)
			return;
		else
			entries.remove(key);
	}
	
	public Enumeration keys()
	{
		return entries.keys();
	}
	
	public int size()
	{
		return entries.size();
	}
	
	public Object get(Object key)
	{
		return entries.get(key);
	}
	
	public boolean containsKey(Object key)
	{
		return entries.containsKey(key);
	}
	
	public void clear()
	{
		entries.clear();
	}
}
