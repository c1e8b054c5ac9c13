package app2.model;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NameUtil;

/** Finds a repository's stereotypes by name. */
public class StereotypeLookup
{
	/**
	 * The repository's first stereotype of the name that an element of the base type may take (its
	 * base type is that type or none); null where there is none.
	 */
	public static ModelElement3 getStereotypeByNameForBaseType(ModelRepository2 repository, String name, String baseType)
	{
		for (ModelElement3 stereotype : NameUtil.getStereotypes(baseType, repository, false))
		{
			if (name != null && name.equals(stereotype.getName()))
			{
				return stereotype;
			}
		}
		return null;
	}
}
