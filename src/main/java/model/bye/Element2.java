package model.bye;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A named node of a level tree; children are kept in insertion order and duplicates or nulls are
 * not rejected.
 */
public class Element2
{
	private String name;
	private List children;
	private String description;
	/**
	 * Defaults to 0, which equals PACKAGE_LEVEL, so an element is package level until setKind is
	 * called.
	 */
	private short kind = 0;

	/**
	 * package level TYPE
	 */
	public static final short PACKAGE_LEVEL = 0;

	/**
	 * sub-system level TYPE
	 */
	public static final short SUBSYSTEM_LEVEL = 1;

	/**
	 * model level TYPE
	 */
	public static final short MODEL_LEVEL = 2;

	/**
	 * class level TYPE
	 */
	public static final short CLASS_LEVEL = 3;

	/**
	 * Default constructor
	 */
	public Element2()
	{
		this(null, null);
	}

	/**
	 * Constructor with name of element
	 * @param name
	 */
	public Element2(String name)
	{
		this(name, null);
	}

	/**
	 * Constructor with name and description of element
	 * @param name
	 * @param desc
	 */
	public Element2(String name, String desc)
	{
		super();
		this.name = name;
		this.description = desc;
		// Initial capacity 5 only sizes the list; it grows as children are added.
		children = new ArrayList(5);
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Any short is accepted; nothing checks the value against the level constants.
	 */
	public void setKind(short type)
	{
		this.kind = type;
	}

	public short getKind()
	{
		return this.kind;
	}

	public void addChild(Element2 child)
	{
		children.add(child);
	}

	public int childCount()
	{
		return children.size();
	}

	public Iterator childIterator()
	{
		return children.iterator();
	}

	/*
	 * As a type expression (the template bindings apply and compare one): the name is the type's
	 * name, the description the text written after it (its suffix), the children its template
	 * arguments, and an argument's kind its wildcard (0 none, 1 "?", 2 "? extends", 3 "? super").
	 */

	public String getTypeName()
	{
		return getName();
	}

	public String getSuffix()
	{
		return getDescription();
	}

	public void setSuffix(String suffix)
	{
		setDescription(suffix);
	}

	public int getArgumentCount()
	{
		return childCount();
	}

	public Iterator argumentIterator()
	{
		return childIterator();
	}

	public short getWildcard()
	{
		return getKind();
	}
}
