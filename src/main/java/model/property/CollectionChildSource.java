/*
 * Adapts a ModelElementCollection to ChildSource for NameGenerator. A null collection behaves as
 * empty: it reports zero children and returns null for any index.
 */
package model.property;

import app.model.ModelElement4;
import app.model.ModelElementCollection;

public class CollectionChildSource implements ChildSource
{

	private final ModelElementCollection elements;

	public CollectionChildSource(ModelElementCollection elements)
	{
		this.elements = elements;
	}

	public int getCount()
	{
		if (elements != null)
		{
			return elements.metaModelElementCount();
		}
		else
		{
			return 0;
		}
	}

	public ModelElement4 getChild(int index)
	{
		if (elements != null)
		{
			return elements.getMetaModelElementAt(index);
		}

		return null;
	}
}
