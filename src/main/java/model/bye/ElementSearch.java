/*
 * Matches a name against the children of a root element, one type at a time, comparing nicknames
 * or plain names as chosen at construction. The search fills results, which next and hasMore from
 * Search then walk in type order.
 */
package model.bye;

import java.util.Iterator;
import java.util.Vector;

import app.model.ModelElement3;

/**
 * Base class for all element based searches.
 *
 */
public abstract class ElementSearch extends Search
{
	private ModelElement3 root;
	final ElementResolver resolver;

	/**
	 * Constructor for Search
	 */
	ElementSearch(ElementResolver owner, ModelElement3 element, String[] types, boolean nickname)
	{
		super(owner, nickname);
		
		this.resolver = owner;
		this.root = element;
		this.typeNames = types;
	}

	@Override
	public void search(String name, String[] typeNames)
	{
		if (!searched)
		{
			String theName = name;

			Vector found = new Vector();

			// A null type array scans nothing and leaves an empty iterator rather than null, and
			// name must not be null because equals is called on it.
			int typeCount = (typeNames != null)? typeNames.length : 0;
			for (int t = 0; t < typeCount; t++)
			{
				Iterator iter = root.childIterator(typeNames[t]);
				if (iter != null)
				{
					while (iter.hasNext())
					{
						ModelElement3 elem = (ModelElement3) iter.next();
						if (isNickname())
						{
							if (theName.equals(elem.getNickname()))
							{
								found.add(elem);
							}
						}
						else
						{
							if (theName.equals(elem.getName()))
							{
								found.add(elem);
							}
						}
					}
				}
			}

			results = found.iterator();
		}
	}
}
