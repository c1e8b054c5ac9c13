package app.model16;

import org.eclipse.core.resources.IFile;

import app.elements.ModifierFlagElement;
import app.imports3.EntryStack;
import app.imports3.ImportManager;
import app.model18.Attribute2;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.model11.TypeNode;

/**
 * The ModelElement2 implementation of a type node.
 */
public class ClassifierImpl extends TypeNode implements ModelElement2, ModifierFlagElement
{
	/** The kind bits the code sync writes (1 abstract); getKind is the class kind. */
	private int kindFlags;

	public int getKindFlags()
	{
		return kindFlags;
	}

	public void setKind(int kind)
	{
		this.kindFlags = kind;
	}

	/**
	 * Takes a getter or setter as an accessor of an attribute: the attribute records its node, and
	 * it leaves the class's operations, so it is not synced a second time as a method.
	 */
	public void addAccessor(OperationImpl2 accessor)
	{
		removeMethod(accessor);
	}

	/** A class has no default value; setDefaultValue ignores its argument. */
	public String getDefaultValue()
	{
		return null;
	}

	public void setDefaultValue(String defaultValue)
	{
	}

	private IFile file;
	/*
	 * The registry of used names, shared with the linked classifiers.
	 */
	private ImportManager registry = new ImportManager();

	public EntryStack getModelItem()
	{
		return (EntryStack) super.getExtra();
	}

	public void setModelItem(EntryStack modelItem)
	{
		super.setExtra(modelItem);
	}

	/** The simple names the class's source writes for qualified types (the import records them). */
	private MapHolder mapHolder = new MapHolder();

	public MapHolder getMapHolder()
	{
		return mapHolder;
	}

	public void setMapHolder(MapHolder mapHolder)
	{
		this.mapHolder = mapHolder;
	}

	public IFile getFile()
	{
		return file;
	}

	public void setFile(IFile file)
	{
		this.file = file;
	}

	/**
	 * Returns true if the node has no owner.
	 */
	public boolean isDetached()
	{
		return getOwner() == null;
	}



	/**
	 * After linkClassifier, this registry object is shared by all linked classifiers, so changes
	 * show in each of them.
	 */
	public ImportManager getRegistry()
	{
		return registry;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return getName() + " : " + super.toString();
	}

	/*
	 * This methods searches for attribute with name 'name'
	 * and return it, if it is found, returns null otherwise.
	 */
	public AttributeImpl2 findAttribute(String name)
	{
		Attribute2[] attrs = super.getAttributes();

		// The search runs from last to first, so with duplicate names the last attribute is
		// returned.
		for (int i = attrs.length - 1; i >= 0; i--)
		{
			if (attrs[i].getName().equals(name))
			{
				// The cast relies on attributes having been created by ElementFactory.
				return (AttributeImpl2) attrs[i];
			}
		}
		return null;
	}

	public void rename(String name)
	{
		if (getName() != null)
		{
			// The old name is removed first, so the registry holds the current name and not both.
			registry.removeUsedName(getName());
		}
		super.setName(name);
		registry.addUsedName(name);
	}

	/*
	 * This method searches for operation with name 'name'
	 * and argument types 'typeNames' and return it, if it is found, 
	 * returns null otherwise.
	 */
	public OperationImpl2 findOperation(String name, String[] typeNames)
	{
		MethodDeclaration2[] operations = super.getMethods();

		for (int i = operations.length - 1; i >= 0; i--)
		{
			OperationImpl2 op = (OperationImpl2) operations[i];
			boolean equal = op.getName().equals(name);
			if (equal)
			{
				FieldModel[] properties = op.getParameters();

				// Compare the parameter types one by one.
				equal = typeNames.length == properties.length;
				if (equal)
				{
					int length = properties.length;
					for (int j = length - 1; j >= 0; j--)
					{
						// Once one parameter type differs, the &= keeps the result false.
						equal &= properties[j].getType().getName().equals(typeNames[j]);
					}
				}
			}
			if (equal)
			{
				return op;
			}
		}
		return null;
	}

	@Override
	public void linkClassifier(ClassDeclaration newClass)
	{
		super.linkClassifier(newClass);
		ClassifierImpl newNode = (ClassifierImpl) newClass;
		// The new node drops its own registry and adopts this one, and its name is registered
		// there.
		newNode.registry = registry;
		registry.addUsedName(newNode.getName());
	}
}
