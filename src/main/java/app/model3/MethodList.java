/*
 * Keeps CodeMethod objects in insertion order, refusing null and any method already present by
 * equals, and hands out a cached array that each successful add or remove discards.
 */
package app.model3;

import java.util.Vector;

public class MethodList{

	private Vector items = new Vector();
	private CodeMethod[] methodArray = null;

	public int indexOfMethod(CodeMethod method)
	{
	  return items.indexOf(method);
	}

	public boolean addMethod(CodeMethod method)
	{
	  if ((method == null) || items.contains(method))
	  {
	    return false;
	  }
	  methodArray = null;
	  items.add(method);
	  return true;
	}

	public boolean removeMethod(CodeMethod method)
	{
	  if ((method == null) || !items.contains(method))
	  {
	    return false;
	  }
	  methodArray = null;
	  items.remove(method);
	  return true;
	}

	public int size()
	{
	  return items.size();
	}

	/**
	 * Rebuilt only after a change cleared the cache; otherwise the same array instance comes back,
	 * so writes into it show in later calls.
	 */
	public CodeMethod[] toArray()
	{
	  if (methodArray == null)
	  {
	    Object[] modules = items.toArray();
	    methodArray = new CodeMethod[modules.length];
	    for (int i = 0; i < modules.length; i++)
	    {
	      methodArray[i] = (CodeMethod) modules[i];
	    }
	  }
	  return methodArray;
	}
}
