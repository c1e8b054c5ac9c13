/*
 * Holds Namespace2 objects in insertion order without nulls or duplicates by equals, with a cached
 * array dropped on every successful add or remove.
 */
package app.model3;

import java.util.Vector;

public class NamespaceList2{

	private Vector namespaces = new Vector();
	private Namespace2[] namespaceArray = null;

	public int indexOfNamespace(Namespace2 namespace)
	{
	  return namespaces.indexOf(namespace);
	}

	/**
	 * Returns false and changes nothing for null or for a namespace already held.
	 */
	public boolean addNamespace(Namespace2 namespace)
	{
	  if ((namespace == null) || namespaces.contains(namespace))
	  {
	    return false;
	  }
	  namespaceArray = null;
	  namespaces.add(namespace);
	  return true;
	}

	public boolean removeNamespace(Namespace2 namespace)
	{
	  if ((namespace == null) || !namespaces.contains(namespace))
	  {
	    return false;
	  }
	  namespaceArray = null;
	  namespaces.remove(namespace);
	  return true;
	}

	public int size()
	{
	  return namespaces.size();
	}

	/**
	 * Returns the cached array until the next change; callers share that instance, so writing into
	 * it alters what later calls see.
	 */
	public Namespace2[] toArray()
	{
	  if (namespaceArray == null)
	  {
	    Object[] modules = namespaces.toArray();
	    namespaceArray = new Namespace2[modules.length];
	    for (int i = 0; i < modules.length; i++)
	    {
	      namespaceArray[i] = (Namespace2) modules[i];
	    }
	  }
	  return namespaceArray;
	}
}
