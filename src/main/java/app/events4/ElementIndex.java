/*
 * Lookup tables for the elements of a model repository, built once from every element the
 * repository lists. The constructor fills a by-name map and a by-path map; the register methods
 * add later elements without replacing earlier ones. A separate set of names records ids the
 * import has already failed to resolve.
 */
package app.events4;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.excel.ModelUtil;
import app.excel.SystemDataSheet;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;

public class ElementIndex
{
	/**
	 * Holds only strings passed to addName or markUnresolved, never element names from the
	 * repository.
	 */
	private Collection<String> names = new HashSet<String>();
	private Map<String, ModelElement4> byName = new HashMap<String, ModelElement4>();
	private Map<String, ModelElement4> byKey = new HashMap<String, ModelElement4>();

	public ElementIndex(ModelRepository2 repo, SystemDataSheet dataSheetHandler)
	{
		// If two repository elements share a name, the later one in iteration order replaces the
		// earlier in byName; null or empty names are left out.
		Iterator items = repo.elementIterator();
		while(items.hasNext())
		{
			ModelElement4 element = (ModelElement4) items.next();

			String name = element.getName();
			if(name != null && name.length() > 0)
				byName.put(name, element);

			// Every element gets a path key, so two elements with the same path keep only the last
			// one seen.
			byKey.put(ModelUtil.elementPathOf(element, dataSheetHandler), element);
		}
	}

	public void addName(String name)
	{
		names.add(name);
	}

	public boolean hasName(String name)
	{
		return names.contains(name);
	}

	/**
	 * Keeps the first element stored under a name: a name taken by the constructor or an earlier
	 * call is left as it was.
	 */
	public void registerByName(String name, ModelElement3 element)
	{
		if(byName.containsKey(name))
			return;

		byName.put(name, element);
	}

	public ModelElement4 getByName(String name)
	{
		return byName.get(name);
	}

	/**
	 * Same first-wins rule as registerByName, applied to path keys.
	 */
	public void registerByKey(String key, ModelElement3 element)
	{
		if(byKey.containsKey(key))
			return;

		byKey.put(key, element);
	}

	public ModelElement4 getByKey(String key)
	{
		return byKey.get(key);
	}

	// An id the import could not resolve is marked so that it is looked up only once
	public void markUnresolved(String id)
	{
		addName(id);
	}

	public boolean isUnresolved(String id)
	{
		return hasName(id);
	}

	/**
	 * Looks up the same map as getByName; null when nothing is stored under the name.
	 */
	public ModelElement4 findByName(String name)
	{
		return getByName(name);
	}

	public ModelElement4 findByPath(String key)
	{
		return getByKey(key);
	}
}
