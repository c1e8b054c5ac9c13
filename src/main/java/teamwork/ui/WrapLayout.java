/*
 * Flow layout that places components left to right at their preferred sizes and starts a new row
 * when the next one would pass the available width. It puts hgap between components and vgap
 * between rows. The width is the container's own, or maxWidth while the container is narrower than
 * one pixel. preferredLayoutSize applies the same wrap rule as layoutContainer, and an optional
 * flag centers a lone row vertically.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public class WrapLayout implements LayoutManager
{
	private final int maxWidth;
	private final int hgap;
	private final int vgap;
	private boolean centerSingleRow = false;
       
	public WrapLayout(int width) 
	{
		this(width, 0, 0);
	}

	public WrapLayout(int width, int hgap, int vgap) 
	{
		this.maxWidth = width;
		this.hgap = hgap;
		this.vgap = vgap;
	}
                
	public int getMaxWidth() 
	{
		return maxWidth;
	}

	public void setCenterSingleRow(boolean flag) 
	{
		centerSingleRow = flag;
	}

	/**
	 * Components are read from the container on each pass, so nothing is tracked here.
	 */
	public void addLayoutComponent(String name, Component comp) 
	{
	}
                
	public void removeLayoutComponent(Component comp) 
	{
	}
                
	public Dimension preferredLayoutSize(Container target) 
	{
		int targetWidth = targetWidth(target);
		Dimension layoutSize = new Dimension();
		layoutSize.width = 0;
		layoutSize.height = 0;
		int rowSize = 0;
		int rowWidth = 0;
		int componentCount = target.getComponentCount();
		for(int i = 0 ; i < componentCount ; i++) 
		{
			Component component = target.getComponent(i);
			Dimension componentSize = component.getPreferredSize();
			// The gap goes between components of a row, as in layoutContainer, never before the
			// first one.
			if(rowWidth > 0) 
			{
				rowWidth += hgap;
			}
			// The gap just added is dropped by the reset. A component wider than the target wraps
			// even at the start of a row, adding a vgap above it.
			if(rowWidth + componentSize.width > targetWidth) 
			{
				rowSize = 0;
				rowWidth = 0;
				layoutSize.height += vgap;				
			}
			rowWidth += componentSize.width;
			layoutSize.width = Math.max(rowWidth, layoutSize.width);
			if(componentSize.height > rowSize) 
			{
				// Only the amount by which this component is taller than the row so far is added,
				// so each row counts its tallest height once. Example: width 100, hgap 5, and
				// sizes 60x20 and 50x30 give 60 wide and 50 plus vgap high.
				layoutSize.height += componentSize.height - rowSize;
			}
			rowSize = Math.max(rowSize, componentSize.height);
		}
		return layoutSize;
	}                
	
	public Dimension minimumLayoutSize(Container target) 
	{
		// The minimum is the first component's preferred size, or zero when the container is
		// empty.
		if(target.getComponentCount() > 0) 
		{
			Component component = target.getComponent(0);
            return component.getPreferredSize();
        }
    	return new Dimension();
	}
                
	public void layoutContainer(Container target) 
	{
		Rectangle rowRegion = new Rectangle();
		int targetWidth = targetWidth(target);
		int rowHeight = 0;
		int rowNum = 1;
		Rectangle rowUnion = null;
		boolean center = centerSingleRow;
		Component[] components = target.getComponents();
		if(components == null)
		{
			return;
		}
                
		for(Component component : components) 
		{
			Dimension preferredSize = component.getPreferredSize();
			rowRegion.width = preferredSize.width;
			rowRegion.height = preferredSize.height;
			if(rowRegion.x > 0) 
			{
				rowRegion.x += hgap;
			}
			if(rowRegion.x + rowRegion.width > targetWidth) 
			{
				rowRegion.x = 0;
				rowRegion.y += rowHeight + vgap;
				rowHeight = 0;
				rowNum++;
			}
			// The row height is the tallest component placed in the row so far.
			rowHeight = Math.max(rowHeight, rowRegion.height);
			// Skipped when the bounds already match, so unchanged components are not set again.
			if(rowRegion.equals(component.getBounds()) == false) 
			{
				component.setBounds(rowRegion);
			}
			if(center) 
			{
				if(rowUnion == null) 
				{
					rowUnion = new Rectangle(rowRegion);
				}
				else
				{
					rowUnion = rowUnion.union(rowRegion);
				}
			}
			rowRegion.x += rowRegion.width;
		}
		// a single row is centered vertically in the container
		if(center && rowNum == 1 && rowUnion != null) 
		{
			if(rowUnion.y >= 0 && target.getHeight() > rowUnion.height + rowUnion.y) 
			{
				// Example: a row 20 high at y 0 in a container 50 high moves down by 15.
				final int offset = (target.getHeight() - (rowUnion.height + rowUnion.y))/2;
				for(Component component : components) 
				{
					component.setLocation(component.getX(), component.getY() + offset);
				}
            }
        }
	}
                
    protected int targetWidth(Container target) 
    {
		final int width = target.getWidth();
		// Example: a container not yet laid out has width 0, so maxWidth is used.
		return width < 1 ? maxWidth : width;
	}
}
