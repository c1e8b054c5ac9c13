/*
 * Represents one parsed element: its type word is kept in text, its named entries in a map and its
 * nested elements in a list in the order added. Typed getters read an entry's string, strip one
 * pair of surrounding double quotes and convert it, returning null or the given default when the
 * entry is absent. Entries whose value is a DataNode array give access to contained or referenced
 * nodes, and the entries named _id, _name, _filename and _subsystem supply identity details.
 */
package app.xml;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * One node of data
 */
public final class DataNode
{
	private String text;
	/**
	 * Keyed by entry name; adding a second entry with the same name replaces the first.
	 */
	private final Map attributes = new HashMap();
	private final List children = new ArrayList();

	public DataNode()
	{
	}

	public void setText(final String s)
	{
		this.text = s;
	}

	public String getText()
	{
		return this.text;
	}

	/**
	 * The node's type, the word that opens it in the file (such as IClass); callers read it under
	 * several names.
	 */
	public String getType()
	{
		return this.text;
	}

	public String getTypeName()
	{
		return this.text;
	}

	public String getNodeType()
	{
		return this.text;
	}

	public String getKind()
	{
		return this.text;
	}

	public void addChild(DataNode node)
	{
		this.children.add(node);
	}

	public DataNode[] getChildren()
	{
		// A fresh array is returned, so callers may change it without touching the child list.
		DataNode[] nodes = new DataNode[this.children.size()];
		this.children.toArray(nodes);
		return nodes;
	}

	public DataNode[] getAllChildren()
	{
		return getChildren();
	}

	public void addAttribute(DataEntry a)
	{
		this.attributes.put(a.getName(), a);
	}

	public DataEntry getEntry(final String sName)
	{
		final DataEntry attribute = (DataEntry) this.attributes.get(sName);
		return attribute;
	}

	public String getAttribute(final String sName)
	{
		final DataEntry attribute = getEntry(sName);
		if (attribute != null)
		{
			String s = attribute.getStringValue();
			// Exactly one pair of enclosing quotes is removed, so a value written with its quotes
			// as "abc" comes back as abc; the entry's value must be a String or the cast fails.
			if (s.startsWith("\"") && s.endsWith("\""))
			{
				s = s.substring(1, s.length() - 1);
			}
			return s;
		}

		return null;
	}

	public String getString(final String sName)
	{
		return getAttribute(sName);
	}

	public String getValue(final String sName)
	{
		return getAttribute(sName);
	}

	public String[] getStrings(final String sName)
	{
		final DataEntry attribute = getEntry(sName);
		if (attribute != null)
		{
			// The quotes are stripped in place, so the array held by the entry changes as well and
			// a second call finds nothing left to strip.
			String[] s = (String[]) attribute.getValue();
			int length = (s == null) ? 0 : s.length;
			for (int i = 0; i < length; i ++)
			{
				if (s[i].startsWith("\"") && s[i].endsWith("\""))
				{
					s[i] = s[i].substring(1, s[i].length() - 1);
				}
			}
			return s;
		}

		return null;
	}

	public DataNode getChild(final String sName)
	{
		final DataEntry attribute = getEntry(sName);
		// An entry whose value is null or the string NULL counts as having no child.
		if (attribute != null && !attribute.isNull())
		{
			final DataNode node = attribute.getNode();
			return node;
		}
		return null;
	}

	public DataNode getNode(final String sName)
	{
		return getChild(sName);
	}

	/**
	 * The id of the node that the named entry refers to, or null when there is none.
	 */
	public String getReference(final String sName)
	{
		final DataNode node = getChild(sName);
		return node == null ? null : node.getId();
	}

	public DataNode[] getChildren(final String sName)
	{
		final DataEntry attribute = getEntry(sName);
		if (attribute != null)
		{
			// The named entry holds one node whose own value entry carries the array of child
			// nodes, so the list sits two levels down.
			final DataNode node = attribute.getNode();
			if (node != null)
			{
				final DataEntry valueAttrib = node.getEntry("value");
				if (valueAttrib != null)
				{
					return valueAttrib.getElements();
				}
			}
		}
		return null;
	}

	public DataNode[] getChildrenNamed(final String sName)
	{
		return getChildren(sName);
	}

	public int getInt(final String sName, int nDef)
	{
		final String sValue = getAttribute(sName);
		if (sValue != null)
		{
			return Integer.parseInt(sValue);
		}

		return nDef;
	}

	public float getFloat(final String sName, float flDef)
	{
		final String sValue = getAttribute(sName);
		if (sValue != null)
		{
			return Float.parseFloat(sValue);
		}

		return flDef;
	}

	public boolean getBoolean(final String sName, boolean bDef)
	{
		final String sValue = getAttribute(sName);
		if (sValue != null)
		{
			// Any present value other than "0" reads as true, such as "1" or "2".
			return !"0".equals(sValue);
		}

		return bDef;
	}

	public boolean getBooleanAttribute(final String sName, boolean bDef)
	{
		return getBoolean(sName, bDef);
	}

	public Color getColor(final String sName)
	{
		final String sValue = getAttribute(sName);
		if (sValue != null)
		{
			// Expects three comma separated integers, such as 255,0,0 for red; fewer tokens throw
			// NoSuchElementException.
			StringTokenizer cTokenizer = new StringTokenizer(sValue, ",");
			int    r = Integer.parseInt(cTokenizer.nextToken());
			int    g = Integer.parseInt(cTokenizer.nextToken());
			int    b = Integer.parseInt(cTokenizer.nextToken());

			return new Color(r, g, b);
		}
		return null;
	}

	public Point getPoint(final String sName)
	{
		final String sValue = getAttribute(sName);
		if (sValue != null)
		{
			// Expects two space separated integers, such as "10 20".
			final StringTokenizer cTokenizer = new StringTokenizer(sValue, " ");
			final int    x = Integer.parseInt(cTokenizer.nextToken());
			final int    y = Integer.parseInt(cTokenizer.nextToken());

			return new Point(x, y);
		}
		return null;
	}

	public Point[] getPoints(final String sName)
	{
		final String sValue = getAttribute(sName);
		if (sValue != null)
		{
			StringTokenizer cTokenizer = new StringTokenizer(sValue, " ");
			// The first token is the point count, followed by that many x y pairs read as doubles
			// and truncated to int; "2 1.5 2 3 4.9" gives (1,2) and (3,4).
			int length = Integer.parseInt(cTokenizer.nextToken());
			final Point[] points = new Point[length];

			for (int i = 0; i < length; i ++)
			{
				double x = Double.parseDouble(cTokenizer.nextToken());
				double y = Double.parseDouble(cTokenizer.nextToken());

				points[i] = new Point((int) x, (int) y);
			}
			return points;
		}
		return null;
	}

	public AffineTransform getTransform(final String sName)
	{
		final String sValue = getAttribute(sName);
		if (sValue != null)
		{
			StringTokenizer cTokenizer = new StringTokenizer(sValue, " ");
			// The six values go in the order the AffineTransform double array constructor takes:
			// m00 m10 m01 m11 m02 m12.
			final double[] m = new double[6];
			for (int i = 0; i < m.length; i ++)
			{
				m[i] = Double.parseDouble(cTokenizer.nextToken());
			}

			return new AffineTransform(m);
		}
		return null;
	}

	/**
	 *	Get the ID of the object represented by this node.
	 */
	public String getId()
	{
		return getAttribute("_id");
	}

	public String getValue()
	{
		return getId();
	}

	public String getClassName()
	{
		return getId();
	}

	public String getName()
	{
		return getAttribute("_name");
	}

	public String getFilename()
	{
		return getAttribute("_filename");
	}

	/**
	 * The subsystem (package) that a handle node names for the element it refers to.
	 */
	public String getNamespace()
	{
		return getAttribute("_subsystem");
	}
}
