/*
 * Holds the editable state of a generated interface element: its value and extra objects, its name
 * split into package and simple parts, and its annotations and documentation.
 */
package app.ejb5;

import app.model12.AnnotationSet;

public class ElementInfo
{
	private Object value;
	private Object extra;
	private String simpleName;
	private String packageName;
	private AnnotationSet sourceElement;
	private String documentation;

	public void setValue(Object aValue)
	{
		value = aValue;
	}

	public Object getValue()
	{
		return value;
	}

	public void setExtra(Object aValue)
	{
		extra = aValue;
	}

	public Object getExtra()
	{
		return extra;
	}

	/**
	 * "a.b.FooLocal" stores package "a.b" and simple name "FooLocal"; a null name throws
	 * NullPointerException.
	 */
	public void setQualifiedName(String aValue)
	{
		// Without a dot, or with only a leading dot, the package name is cleared.
		int ix = aValue.lastIndexOf(".");
		if (ix > 0)
		{
			packageName = aValue.substring(0, ix);
			simpleName = aValue.substring(ix + 1);
		}
		else
		{
			packageName = null;
			simpleName = aValue;
		}
	}

	public void setFullName(String aValue)
	{
		setQualifiedName(aValue);
	}

	public String getName()
	{
		return getSimpleName();
	}

	public String getSimpleName()
	{
		return simpleName;
	}

	public String getPackageName()
	{
		return packageName;
	}

	/** The interface as a type, by its simple and qualified names. */
	public app.signature.TypeReference getType()
	{
		// With no package the qualified name is just the simple name, for example "FooLocal";
		// otherwise it is rebuilt as "a.b.FooLocal".
		String qualified = packageName == null ? simpleName : packageName + "." + simpleName;
		return new app.signature.TypeReference(simpleName, qualified, null);
	}

	public AnnotationSet getSourceElement()
	{
		return sourceElement;
	}

	public void setSourceElement(AnnotationSet aValue)
	{
		sourceElement = aValue;
	}

	public String getDocumentation()
	{
		return documentation;
	}

	public void setDocumentation(String aValue)
	{
		documentation = aValue;
	}
	
}
