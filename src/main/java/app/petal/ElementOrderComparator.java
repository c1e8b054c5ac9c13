/*
 * Orders shape mappers before their finish step: mappers with no model element come first, then
 * those whose model element is not a ModelRelationship, and relationships come last. Mappers in
 * the same group compare as 0.
 */
package app.petal;

import java.util.Comparator;

import app.model.ModelRelationship;

class ElementOrderComparator implements Comparator
{
	final RoseImporter importer;

	ElementOrderComparator(RoseImporter importer)
	{
		super();
		this.importer = importer;
	}

	// Elements without a model element come first, relationships last.
	public int compareElements(PetalShapeMapper element1,
	        PetalShapeMapper element2)
	{
		if (element1.getModelElement() == null)
		{
			return element2.getModelElement() == null ? 0 : -1;
		}
		else if (element2.getModelElement() == null)
		{
			return 1;
		}
		else if (element1.getModelElement() instanceof ModelRelationship)
		{
			if (element2.getModelElement() instanceof ModelRelationship)
			{
				return 0;
			}
			else
			{
				return 1;
			}
		}
		else if (element2.getModelElement() instanceof ModelRelationship)
		{
			return -1;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Casts both arguments, so only PetalShapeMapper objects may be sorted with this comparator.
	 */
	public int compare(Object arg0, Object arg1)
	{
		return compareElements((PetalShapeMapper) arg0,
		        (PetalShapeMapper) arg1);
	}
}
