/*
 * Base for lookups that show a currently chosen element and list the choices for it. Subclasses
 * supply the element, a container type key and the repository.
 */
package model.property;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.table.cell.ElementComboCellEditor;

public abstract class ElementLookup
{

	public abstract ModelElement3 getElement();

	public String getNickname()
	{
		ModelElement3 theElement = getElement();

		if (theElement != null)
		{
			return theElement.getNickname();
		}
		else
		{
			// With no element set, the editor's shared unspecified label is shown instead of a
			// nickname.
			return ElementComboCellEditor.unspecifiedLabel;
		}
	}

	public ModelElement4[] getChildren()
	{

		ModelElement4[] children = null;
		String containerName = getContainerKey();

		if (containerName != null)
		{

			Iterator containerIter = getRepository().getElementsByType(containerName);
			if (containerIter != null && containerIter.hasNext())
			{
				// Only the first container of that type is consulted; any others are ignored.
				ModelElement3 container = (ModelElement3) containerIter.next();
				children = container.toChildrenArray();
			}
		}

		return children;
	}

	protected abstract String getContainerKey();

	protected abstract ModelRepository2 getRepository();

}
