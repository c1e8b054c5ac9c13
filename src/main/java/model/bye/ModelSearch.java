/*
 * Matches a name against every element of a repository for each given type, comparing nicknames or
 * names. The constructor stores Model, Subsystem, Package and Class, followed by the caller's
 * types, as the defaults that search(String) uses.
 */
package model.bye;

import java.util.Iterator;
import java.util.Vector;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * ModelSearch
 *
 */
class ModelSearch extends Search
{
	private ModelRepository2 model;
	final ElementResolver resolver;
	
	/**
	 * Constructor
	 * @param model
	 * @param nickname
	 */
	ModelSearch(ElementResolver owner, ModelRepository2 model, boolean nickname, String[] types)
	{
		super(owner, nickname);

		this.resolver = owner;
		this.model = model;
		this.typeNames = owner.mergeTypes(new String[] {"Model", "Subsystem", "Package", "Class"}, types);
	}

	@Override
	public void search(String name, String[] types)
	{
		if (!searched)
		{
			String theName = name;
			
			Vector found = new Vector();
			
			int typeCount = (types != null)? types.length : 0;
			for (int t = 0; t < typeCount; t++)
			{
				// Types with no iterator are skipped, so an unknown type adds no matches.
				Iterator iter = model.elementIterator(types[t]);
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

			// Once set, later calls do nothing, so the results stay those of the first search even
			// for another name or type list.
			searched = true;
		}
	}
}
