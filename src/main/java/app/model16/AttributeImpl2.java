package app.model16;

import app.imports3.EntryStack;
import app.model11.ItemNode;
import app.model12.AnnotationSet;

/**
 * This is the ModelElement2 implementation of an attribute node.
 */
public class AttributeImpl2 extends ItemNode implements ModelElement2
{
	public EntryStack[] getItems()
	{
		// The node value is expected to be an EntryStack array; any other value fails the cast.
		return (EntryStack[]) super.getValue();
	}

	/** The modifier flags the code sync writes (1 abstract, 2 static, ...). */
	private int kind;

	public int getKind()
	{
		return kind;
	}

	public int getKindFlags()
	{
		return getKind();
	}

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	/** The Javadoc text of the field, as MethodNode keeps an operation's. */
	private String comment;

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	/** The default value, held as the attribute's signature (as Attribute2 holds it). */
	public String getDefaultValue()
	{
		return getSignature();
	}

	public void setDefaultValue(String value)
	{
		setSignature(value);
	}

	/** The access word (public, protected, private or package) the field node keeps. */
	public String getVisibility()
	{
		return getLabel();
	}

	public void setVisibility(String visibility)
	{
		setAccessModifier(visibility);
	}

	/** Whether a getter of the attribute was found; setSetter likewise for a setter. */
	public void setGetter(boolean hasGetter)
	{
		setExpressionText(hasGetter);
	}

	public void setSetter(boolean hasSetter)
	{
		setDefaultText(hasSetter);
	}

	public String getInitialValue()
	{
		return getInitializer();
	}

	public AnnotationSet getAnnotationSet()
	{
		return getAnnotations();
	}

	public void setAnnotations(AnnotationSet annotations)
	{
		setReturnType(annotations);
	}

	/** The annotations of the getter (the primary type) and of the setter (the secondary type). */
	public AnnotationSet getGetterAnnotations()
	{
		return getPrimaryType();
	}

	public AnnotationSet getSetterAnnotations()
	{
		return getSecondaryType();
	}

	/**
	 * An attribute of an interface stands for its accessors only: it gets no field of its own.
	 */
	public boolean isPropertyOnly()
	{
		return getParentNode() != null && getParentNode().getClassKind() == app.signature.ClassKind.INTERFACE;
	}

	/** Whether the attribute is persistent; the Java import clears it for an id attribute. */
	private boolean persistent = true;

	public void setPersistent(boolean persistent)
	{
		this.persistent = persistent;
	}

	/** The name of the attribute's setter as the source writes it. */
	private String setterName;

	public void setSetterName(String setterName)
	{
		this.setterName = setterName;
	}

	public void setItems(EntryStack[] names)
	{
		super.setValue(names);
	}

	/**
	 * Appends an item to the array of items.
	 */
	public void addItem(EntryStack item)
	{
		// Each add copies into a new array one slot longer, and a null array counts as empty.
		EntryStack[] oldItems = getItems();
		EntryStack[] newItems = null;
		if (oldItems == null)
		{
			newItems = new EntryStack[] { item };
		}
		else
		{
			newItems = new EntryStack[oldItems.length + 1];
			System.arraycopy(oldItems, 0, newItems, 0, oldItems.length);
			newItems[newItems.length - 1] = item;
		}
		setItems(newItems);
	}
}
