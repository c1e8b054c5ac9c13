/*
 * Stand-in for cb.petal.PetalObject of the Rose "petal" file parser library, which no registry
 * serves: one "(object Kind "param" ... @tag key value ...)" of a parsed .mdl/.cat file, with its
 * parameters, its tag and its properties in file order. The subclasses, one per object kind,
 * give named accessors over the properties.
 */
package cb.petal;

import java.util.ArrayList;

public class PetalObject implements PetalNode, Cloneable
{
	private final String kind;

	private ArrayList<String> parameters = new ArrayList<String>();

	private ArrayList<String> keys = new ArrayList<String>();

	private ArrayList<PetalNode> values = new ArrayList<PetalNode>();

	private PetalNode parent;

	private int tag = -1;

	public PetalObject(String kind)
	{
		this.kind = kind;
	}

	public String getKind()
	{
		return kind;
	}

	java.util.List<String> params()
	{
		return parameters;
	}

	public void addParameter(String parameter)
	{
		parameters.add(parameter);
	}

	/** The tag "@N" the object carries, or -1 if it has none. */
	public int getTag()
	{
		return tag;
	}

	public void setTag(int tag)
	{
		this.tag = tag;
	}

	public PetalNode getParent()
	{
		return parent;
	}

	public void setParent(PetalNode parent)
	{
		this.parent = parent;
	}

	public void addProperty(String key, PetalNode value)
	{
		keys.add(key);
		values.add(value);
		if (value instanceof PetalObject)
		{
			((PetalObject) value).setParent(this);
		}
		else if (value instanceof List)
		{
			((List) value).setParent(this);
		}
	}

	public java.util.List<String> getPropertyNames()
	{
		return keys;
	}

	java.util.List<PetalNode> getPropertyValues()
	{
		return values;
	}

	/** Replaces the value of the property, or adds it when the object has none of that name. */
	void setProperty(String key, PetalNode value)
	{
		for (int i = 0; i < keys.size(); i++)
		{
			if (keys.get(i).equalsIgnoreCase(key))
			{
				values.set(i, value);
				return;
			}
		}
		addProperty(key, value);
	}

	public void removeProperty(String key)
	{
		for (int i = keys.size() - 1; i >= 0; i--)
		{
			if (keys.get(i).equalsIgnoreCase(key))
			{
				keys.remove(i);
				values.remove(i);
			}
		}
	}

	/** The values of all properties of that name, in file order. */
	public ArrayList<PetalNode> getProperties(String key)
	{
		ArrayList<PetalNode> found = new ArrayList<PetalNode>();
		for (int i = 0; i < keys.size(); i++)
		{
			if (keys.get(i).equalsIgnoreCase(key))
			{
				found.add(values.get(i));
			}
		}
		return found;
	}

	/** The value of the first property of that name (Rose keys ignore case), or null. */
	public PetalNode getProperty(String key)
	{
		for (int i = 0; i < keys.size(); i++)
		{
			if (keys.get(i).equalsIgnoreCase(key))
			{
				return values.get(i);
			}
		}
		return null;
	}

	/** The property as text: a string, or a number or keyword as written; else null. */
	public String getPropertyAsString(String key)
	{
		PetalNode node = getProperty(key);
		if (node instanceof StringLiteral)
		{
			return node.toString();
		}
		return null;
	}

	public boolean getPropertyAsBoolean(String key)
	{
		return "TRUE".equalsIgnoreCase(getPropertyAsString(key));
	}

	/** The property as a whole number, or 0 when it is missing or not a number. */
	public int getPropertyAsInteger(String key)
	{
		String text = getPropertyAsString(key);
		try
		{
			return text == null ? 0 : Integer.parseInt(text.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	List getPropertyAsList(String key)
	{
		PetalNode node = getProperty(key);
		return node instanceof List ? (List) node : null;
	}

	/** The file the object was read from, through its parents, or null. */
	public PetalFile getRoot()
	{
		PetalNode node = parent;
		while (node instanceof PetalObject)
		{
			node = ((PetalObject) node).parent;
		}
		return node instanceof PetalFile ? (PetalFile) node : null;
	}

	/** A copy with its own parameters and properties; the values themselves are shared. */
	public PetalObject clone()
	{
		try
		{
			PetalObject copy = (PetalObject) super.clone();
			copy.parameters = new ArrayList<String>(parameters);
			copy.keys = new ArrayList<String>(keys);
			copy.values = new ArrayList<PetalNode>(values);
			return copy;
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public void accept(DescendingVisitor visitor)
	{
		visitor.visitObject(this);
	}

	public String toString()
	{
		return "(object " + kind + (parameters.isEmpty() ? "" : " \"" + String.join("\" \"", parameters) + "\"")
		        + (tag >= 0 ? " @" + tag : "") + ")";
	}
}
