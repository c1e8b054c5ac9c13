/*
 * The base node of the shape tree read from a diagram. It carries geometry, text, styling, a
 * free-form property map, and its children, labels and rows in ShapeList containers created on
 * first use. addChild, removeChild and clearChildren keep the parent links, Sheet.setChildren sets
 * the sheet link, and isActive walks both upward. Property lookups can fall back to a defaults
 * widget that setName finds through the reader's findMaster, so stencil-aware lookups inherit
 * nothing until setName has run.
 */
package v.form;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import app.diagram6.ShapeList;
import app.diagram6.VisioDocumentReader;
import app.diagram.DiagramElement;
import app.util.Logger;

public class Widget implements Named2, Flagged
{
	/**
	 * Set by Sheet.setChildren for top-level widgets. isActive reads it only when there is no
	 * parent.
	 */
	private Sheet sheet;
	private Widget parent;
	private Names keys;
	private String key;
	private String name;
	/**
	 * The master widget found by setName. getProperty consults it only when asked to check the
	 * stencil.
	 */
	private Widget defaults;

	// Dimensional properties
	private double left;
	private double top;
	private double width;
	private double height;
	private double insetX;
	private double insetY;
	private boolean visible;
	private Point2D[] points;

	private ShapeList children;
	private Collection<String> tags;
	private Palette palette;

	private Style2 style;
	
	// General properties
	private String text;
	private String title;
	private String hint;
	private Pen pen;
	private String alias;
	/**
	 * Created with the object, so setProperty never needs a null check. Values are untyped and are
	 * read back by getFlag and getIntProperty.
	 */
	private final Map<String,Object> properties = new HashMap<String,Object>();
	
	private DiagramElement data;
	private DiagramElement[] events;
	
	/**
	 * True if this widget is enabled.
	 */
	private boolean enabled = true;
	
	private String description;
	
	// Special composite children
	private ShapeList labels;
	private ShapeList rows;
	private boolean wrapped;
	
	private int depth;

	private int index;

	public Widget(Names keys)
	{
		this.keys = keys;
	}

	public void setKeys(Names names) 
	{
		keys = names;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	public double getX()
	{
		// The stored left edge minus the horizontal inset, e.g. left 10 and insetX 2 give 8.
		return left - insetX;
	}

	public double getY()
	{
		return top - insetY;
	}

	public Rectangle getBounds()
	{
		// Each double is cast to int, which truncates toward zero, so 8.9 becomes 8 and -0.5
		// becomes 0.
		return new Rectangle((int)getX(), (int)getY(), (int)getWidth(), (int)getHeight());
	}

	public Widget[] getChildren()
	{
		if (children != null)
		{
			return children.getShapes();
		}

		// Null when no child was ever added or after clearChildren, while getChildCount reports 0
		// in the same case.
		return null;
	}

	public int getChildCount() 
	{
		return children == null ? 0 : children.size();
	}

	public ShapeList copyChildren()
	{
		if (children != null)
		{
			// A new ShapeList holding the same child widgets. Adding to or removing from the copy
			// leaves this widget's list alone, but the widgets themselves are shared. Frame2 uses
			// this for its rows.
			ShapeList copy = new ShapeList();
			copy.addShapes(children.getShapes());
			return copy;
		}
		
		return null;
	}

	public void addTag(String tag)
	{
		if (tags == null)
		{
			// A HashSet, so a repeated tag is stored once and insertion order is not kept.
			tags = new HashSet<String>();
		}
		
		tags.add(tag);
	}

	public boolean hasTag(String tag)
	{
		if (tags != null)
		{
			return tags.contains(tag);
		}

		return false;
	}
	
	public void addChild(Widget child)
	{
		if (child != null)
		{
			if (children == null)
			{
				children = new ShapeList();
			}
			
			children.addShape(child);
			// Only the back-link is set. The child is not taken out of any earlier parent's list.
			child.parent = this;
		}
	}

	public void removeChild(Widget child)
	{
		// The parent link is cleared only when removeShape reports that it found the child, so
		// removing a widget held elsewhere leaves its parent as it was.
		if (children != null && children.removeShape(child))
		{
			child.parent = null;
		}
	}

	public void clearChildren()
	{
		if (children == null)
		{
			return;
		}

		// Every child's back-link is cleared before the list is dropped. Detached children then
		// report no parent, and isActive falls back to their sheet.
		for (int m = 0, count = children.size(); m < count; m++)
		{
			children.getShape(m).parent = null;
		}
		
		children = null;
	}

	public Widget getChildByName(String name)
	{
		if (children != null)
		{
			// Delegates to ShapeList.findById, while getChildByKey below uses findByName.
			return children.findById(name);
		}

		return null;
	}

	/**
	 * Returns a child with the given key.
	 */
	public Widget getChildByKey(String key)
	{
		if (children != null)
		{
			return children.findByName(key);
		}
		
		return null;
	}

	public Widget getChildAt(int index)
	{
		if (children != null)
		{
			// The index goes straight to ShapeList with no range check here.
			return children.getShape(index);
		}
		
		return null;
	}

	public void setData(DiagramElement data)
	{
		this.data = data;
	}

	public DiagramElement getData()
	{
		return data;
	}

	public void setLeft(double left)
	{
		this.left = left;
	}

	public double getLeft()
	{
		return left;
	}

	public void setTop(double top)
	{
		this.top = top;
	}

	public double getTop()
	{
		return top;
	}

	public void setInsetX(double insetX)
	{
		this.insetX = insetX;
	}

	public double getInsetX()
	{
		return insetX;
	}

	public void setInsetY(double insetY)
	{
		this.insetY = insetY;
	}

	public double getInsetY()
	{
		return insetY;
	}

	public void setWidth(double width)
	{
		this.width = width;
	}

	public double getWidth()
	{
		return width;
	}

	public void setHeight(double height)
	{
		this.height = height;
	}

	public double getHeight()
	{
		return height;
	}

	public Point2D[] getPoints()
	{
		return points;
	}

	public void setPoints(Point2D[] points)
	{
		this.points = points;
	}

	public Names getKeys()
	{
		return keys;
	}
	
	public String getPrimaryKey()
	{
		// Requires non-null keys, as do matchesKey and the other name lookups.
		return keys.primary;
	}

	/**
	 * True if any of the name variants equals the pattern.
	 */
	public boolean matchesKey(String pattern)
	{
		// A null pattern matches none of the variants, but a null variant would throw here.
		return (keys.plural.equals(pattern) ||
				keys.singular.equals(pattern) ||
				keys.shortName.equals(pattern) ||
				keys.primary.equals(pattern));
	}

	public DiagramElement[] getEvents()
	{
		return events;
	}

	public void addEvent(DiagramElement event)
	{
		// Wraps the single event in an array, so a null event is still added as an element.
		addEvents(new DiagramElement[] { event });
	}
	
	public void addEvents(DiagramElement[] events)
	{
		if (events != null)
		{
			if (this.events == null)
			{
				// The first batch is kept as the given array itself, so later changes to that
				// array show through here.
				this.events = events;
			}
			else
			{
				// Later batches build a new array with the old events followed by the new ones,
				// e.g. two then three gives five in that order.
				List<DiagramElement> array = new ArrayList<DiagramElement>();
				array.addAll(Arrays.asList(this.events));
				array.addAll(Arrays.asList(events));

				this.events = array.toArray(new DiagramElement[array.size()]);
			}
		}
	}

	public void setProperty(String key, Object value)
	{
		properties.put(key, value);
	}

	public Object getProperty(String key, boolean checkStencil)
	{
		Object value = properties.get(key);

		// Falls back only when the value is missing or null, and recurses with checkStencil true,
		// so a chain of masters is walked until one of them has the key.
		if (value == null && checkStencil && defaults != null)
		{
			value = defaults.getProperty(key, true);
		}

		return value;
	}

	public void setFlag(String key, boolean flag)
	{
		setProperty(key, new Boolean(flag));
	}
	
	public boolean isFlag(String key)
	{
		// Reads only this widget's own map, never the master.
		return getFlag(key, false);
	}

	public boolean getFlag(String key, boolean checkStencil)
	{
		Object value = getProperty(key, checkStencil);
		
		if (value instanceof Boolean)
		{
			return (Boolean)value;
		}
		else if (value instanceof String)
		{
			String str = (String)value;
			
			// A string counts as true if it is "1" or "true" in any case. "0", "yes" or any other
			// text gives false, and so does a missing value or any type other than Boolean or
			// String.
			if (str.equals("1") || Boolean.valueOf(str))
			{
				return true;
			}
		}

		return false;
	}
	
	public int getIntProperty(String key, boolean checkStencil)
	{
		Object value = getProperty(key, checkStencil);

		// Only String values are parsed. Any other stored type, including an Integer, gives 0.
		if (value instanceof String)
		{
			try
			{
				return Integer.parseInt((String)value);
			}
			catch (Exception e)
			{
				// A parse failure such as "12px" is logged, and the method returns 0, the same as
				// a missing key.
				Logger.logError(e);
			}
		}
		
		return 0;
	}
	
	public void addLabel(Widget label)
	{
		// Labels and rows are kept apart from children. They get no parent link and are not
		// counted by getChildCount.
		if (label != null)
		{
			if (labels == null)
			{
				labels = new ShapeList();
			}
			
			labels.addShape(label);
		}
	}

	public Widget[] getLabels()
	{
		if (labels != null)
		{
			return labels.getShapes();
		}

		return null;
	}

	public void addRow(Widget row)
	{
		if (row != null)
		{
			if (rows == null)
			{
				rows = new ShapeList();
			}
			
			rows.addShape(row);
		}
	}

	public Widget[] getRows()
	{
		if (rows != null)
		{
			return rows.getShapes();
		}

		return null;
	}

	public void setPalette(Palette palette)
	{
		this.palette = palette;
	}

	public Palette getPalette()
	{
		return palette;
	}

	public void setName(String name, VisioDocumentReader reader)
	{
		this.name = name;
		// The master is resolved at once through the reader, so the reader must be non-null.
		// Renaming also replaces the defaults that getProperty falls back to.
		this.defaults = reader.findMaster(this);
	}

	public String getName()
	{
		return name;
	}

	public Widget getDefaults()
	{
		return defaults;
	}

	public Widget getParent()
	{
		return parent;
	}

	public void setStyle(Style2 style)
	{
		this.style = style;
	}

	public Style2 getStyle()
	{
		return style;
	}

	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	public String getAlias()
	{
		return alias;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public boolean isVisible()
	{
		return visible;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public boolean isWrapped()
	{
		return wrapped;
	}
	
	public void setWrapped(boolean enabled)
	{
		this.wrapped = enabled;
	}
	
	//
	// Named2
	//

	public void setText(String value)
	{
		if (value != null)
		{
			// Text is trimmed on the way in, so "  Ok " is stored as "Ok". A blank string becomes
			// empty rather than null, and Sheet treats only null as no text.
			value = value.trim();
		}
		
		this.text = value;
	}

	public String getText()
	{
		return text;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}
	
	public String getHint()
	{
		return hint;
	}
	
	public void setHint(String hint)
	{
		this.hint = hint;
	}

	public Pen getPen()
	{
		return pen;
	}

	public void setPen(Pen pen)
	{
		this.pen = pen;
	}

	public void setSheet(Sheet sheet)
	{
		this.sheet = sheet;
	}

	public Sheet getSheet()
	{
		return sheet;
	}

	public boolean isActive()
	{
		// Active only if this widget and every ancestor are enabled and the topmost ancestor's
		// sheet is enabled. A widget with neither a parent nor a sheet is never active.
		if (isEnabled())
		{
			if (parent != null)
			{
				return parent.isActive();
			}

			if (sheet != null)
			{
				return sheet.isEnabled();
			}
		}

		return false;
	}
	
	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int depth)
	{
		this.depth = depth;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}
}
