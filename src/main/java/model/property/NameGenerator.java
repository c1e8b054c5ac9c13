/*
 * Produces a default name for a new element that does not clash with its siblings. The base name
 * is "Tag" for tagged value types and the element's default name otherwise. It is made unique
 * against a container, a collection or the element's parent. Each of these is wrapped as a
 * ChildSource, so one loop serves all three.
 */
package model.property;

import java.util.Hashtable;
import java.util.Map;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelNode;

public class NameGenerator
{

	/**
	 * Shared instance; the public constructor still allows separate instances, each with its own
	 * alias table.
	 */
	private static NameGenerator instance = new NameGenerator();

	public static NameGenerator getInstance()
	{
		return instance;
	}

	private Map typeAliases = new Hashtable();

	public NameGenerator()
	{

		initAliases();
	}

	private void initAliases()
	{
		typeAliases.put("TaggedValue", "Tag");
		typeAliases.put("TaggedValueDefinition", "Tag");
	}

	public String generateName(ModelElement3 toElement)
	{
		ModelNode parent = toElement.getParent();
		return generateNameInContainer(toElement, parent);
	}

	public String generateNameInContainer(ModelElement3 toElement, ModelNode container)
	{
		ChildSource childSource = new ContainerChildSource(container);
		return generateNameFromSource(toElement, childSource);
	}

	public String generateNameInCollection(ModelElement3 toElement, ModelElementCollection elements)
	{
		ChildSource childSource = new CollectionChildSource(elements);
		return generateNameFromSource(toElement, childSource);
	}

	private String generateNameFromSource(ModelElement3 toElement, ChildSource s)
	{

		if (toElement == null)
		{
			return null;
		}

		String newName = null;
		String modelCode = toElement.getModelType();
		String alias = (String) typeAliases.get(modelCode);
		if (alias != null)
		{
			newName = alias;
		}
		else
		{
			newName = toElement.getDefaultName();
		}

		// Counting starts at 1, so the first suffixed name ends in 2.
		return makeUniqueName(toElement, newName, 1, s);
	}

	private String makeUniqueName(ModelElement3 toElement, String baseName, int count,
			ChildSource s)
	{

		String correctedName = baseName;
		int counter = count;
		boolean nameConflict;

		ChildSource childSource = s;
		if (childSource == null)
		{
			ModelNode parent = toElement.getParent();
			childSource = new ContainerChildSource(parent);
		}

		if (childSource != null)
		{
			// Example: with base "Tag" and children "Tag" and "Tag2", the first scan hits "Tag"
			// and tries "Tag2". The rescan hits that and tries "Tag3", and a clean scan returns
			// "Tag3". Each bump restarts the scan because any child could hold the new name.
			do
			{
				nameConflict = false;

				int childCount = childSource.getCount();
				for (int i = 0; i < childCount; i++)
				{
					ModelElement4 child = childSource.getChild(i);
					if (correctedName.equals(child.getName()))
					{
						nameConflict = true;
						counter++;
						correctedName = baseName + counter;
						break;
					}
				}
			}
			while (nameConflict);
		}

		return correctedName;
	}
}
