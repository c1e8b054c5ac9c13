/*
 * One page of a document: a named, scaled grid of top-level widgets plus the connections between
 * them. setChildren points every child back at this sheet, which Widget.isActive relies on when a
 * widget has no parent. getVisibleChildren filters out disabled children, then flattens text boxes
 * that have no text so that their inner widgets appear at the top level.
 */
package v.form;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Sheet implements Named2, Flagged
{
	private String text;
	private double scale;

	/**
	 * Widget content.
	 */
	private Widget[] children;
	private Connection2[] connections;

	private int columns;
	private int rows;

	/**
	 * True if this sheet is enabled.
	 */
	private boolean enabled = true;
	private String description;

	public Widget[] getVisibleChildren() 
	{
		// Only top-level children are checked for enabled. Widgets lifted out of text boxes later
		// are added without that check.
		Widget[] children = getChildren();

		if (children != null)
		{
			List<Widget> array = new ArrayList<Widget>();

			for (Widget child : children)
			{
				if (child.isEnabled())
				{
					array.add(child);
				}
			}
			
			// Returns null, not an empty array, when there are no children or none is enabled.
			if (!array.isEmpty())
			{
				return expandTextBoxes(array.toArray(new Widget[array.size()]));
			}
		}

		return null;
	}

	// Lifts the children of text boxes without text to the top level
	private Widget[] expandTextBoxes(Widget[] children2)
	{
		Collection<Widget> array = new ArrayList<Widget>();
		
		for (Widget child : children2)
		{
			// The text box itself stays in the result, and its lifted descendants follow right
			// after it.
			array.add(child);

			// Only a widget described exactly as "TextBox" with null text is expanded.
			// Widget.setText trims but keeps an empty string, so a box whose text is "" still
			// counts as having text.
			if ("TextBox".equals(child.getDescription()) && child.getText() == null)
			{
				collectChildren(child.getChildren(), array);
			}
		}
		
		return array.toArray(new Widget[array.size()]);
	}

	private void collectChildren(Widget[] children2, Collection<Widget> array) 
	{
		if (children2 != null)
		{
			for (Widget child : children2)
			{
				// Nested text boxes are never added. An empty one is expanded recursively, and one
				// with text is dropped together with its children. For a box A holding B, a text
				// box C with text, and an empty text box D holding E, the result is A, B, E.
				if (!"TextBox".equals(child.getDescription()))
				{
					array.add(child);
				}
				else if (child.getText() == null)
				{
					collectChildren(child.getChildren(), array);
				}
			}
		}
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public void setChildren(Widget[] children)
	{
		this.children = children;
		
		if (children != null)
		{
			for (Widget child : children)
			{
				// Each entry must be non-null. Only the sheet link is set; parent links are left
				// as they are.
				child.setSheet(this);
			}
		}
	}

	public Widget[] getChildren()
	{
		return children;
	}

	public void setConnections(Connection2[] connections)
	{
		this.connections = connections;
	}

	public Connection2[] getConnections()
	{
		return connections;
	}

	public double getScale()
	{
		return scale;
	}

	public void setScale(double scale)
	{
		this.scale = scale;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public int getColumns()
	{
		return columns;
	}

	public void setColumns(int columns)
	{
		this.columns = columns;
	}

	public int getRows()
	{
		return rows;
	}
	
	public void setRows(int rows)
	{
		this.rows = rows;
	}
	
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
