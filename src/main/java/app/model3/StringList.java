/*
 * Keeps distinct non-null strings in insertion order; contains compares with equals, so adding "a"
 * twice leaves one entry.
 */
package app.model3;

import java.util.Vector;

public class StringList{

	private Vector strings = new Vector();
	private String[] stringArray = null;

	public boolean addString(String s)
	{
	  if ((s == null) || strings.contains(s))
	  {
	    return false;
	  }
	  stringArray = null;
	  strings.add(s);
	  return true;
	}

	public boolean removeString(String s)
	{
	  if ((s == null) || !strings.contains(s))
	  {
	    return false;
	  }
	  stringArray = null;
	  strings.remove(s);
	  return true;
	}

	public int size()
	{
	  return strings.size();
	}

	/**
	 * Caches the array until the next successful add or remove, and returns that same instance
	 * each time.
	 */
	public String[] toArray()
	{
	  if (stringArray == null)
	  {
	    Object[] modules = strings.toArray();
	    stringArray = new String[modules.length];
	    for (int i = 0; i < modules.length; i++)
	    {
	      stringArray[i] = (String) modules[i];
	    }
	  }
	  return stringArray;
	}
}
