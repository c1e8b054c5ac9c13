package tree.dnd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * Wraps the tree's original renderer: size and layout calls go to the delegate's component, and
 * paint adds the drop arrows.
 */
public class DropIndicatorRenderer extends Component implements DropAwareRenderer
{

	/**
	 * The object denoting the drop element
	 */
	private Object dropTarget = null;

	/**
	 * The last object rendered as the drop target
	 */
	private Object lastValue = null;

	/**
	 * Whether or not this is the drop target
	 */
	private boolean isDropTarget = false;

	/**
	 * The renderer that should draw initially.
	 */
	private TreeCellRenderer delegate;

	/**
	 * The actual renderer to used for rendering
	 */
	private Component rendererComponent;

	/**
	 * Creates a new renderer.
	 */
	public DropIndicatorRenderer(TreeCellRenderer delegate)
	{
		super();
		this.setDelegate(delegate);
	}

	public void setDelegate(TreeCellRenderer renderer)
	{
		delegate = renderer;
	}

	/**
	 * Set the drop target element (i.e., the file under the cursor)
	 * 
	 * @param target The element displaying the drop target
	 */
	public void setDropTarget(Object target)
	{
		this.dropTarget = target;
	}

	/**
	 * Return the renderer for the object at the provided row.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// The delegate component must be fetched first; every size method below forwards to it and
		// fails if it is still null.
		rendererComponent = delegate.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		lastValue = value;

		isDropTarget = lastValue == dropTarget;
		// Returns this wrapper rather than the delegate so paint can add the indicator.
		return this;
	}

	/**
	 * @see java.awt.Component#setSize(java.awt.Dimension)
	 */
	public void setSize(Dimension d)
	{
		rendererComponent.setSize(d);
	}

	/**
	 * @see java.awt.Component#setSize(int, int)
	 */
	public void setSize(int width, int height)
	{
		rendererComponent.setSize(width, height);
	}

	/**
	 * @see java.awt.Component#getSize()
	 */
	public Dimension getSize()
	{
		return rendererComponent.getSize();
	}

	/**
	 * @see java.awt.Component#setBounds(int, int, int, int)
	 */
	public void setBounds(int x, int y, int width, int height)
	{
		rendererComponent.setBounds(x, y, width, height);
	}

	/**
	 * @see java.awt.Component#getBounds()
	 */
	public Rectangle getBounds()
	{
		// Lays out the delegate first so the bounds reflect its current content.
		rendererComponent.doLayout();
		return rendererComponent.getBounds();
	}

	/**
	 * @see java.awt.Component#getPreferredSize()
	 */
	public Dimension getPreferredSize()
	{
		rendererComponent.doLayout();
		return rendererComponent.getPreferredSize();
	}

	/**
	 * @see java.awt.Component#getWidth()
	 */
	public int getWidth()
	{
		return rendererComponent.getWidth();
	}

	/**
	 * @see java.awt.Component#getHeight()
	 */
	public int getHeight()
	{
		return rendererComponent.getHeight();
	}

	/**
	 * @see java.awt.Component#getMinimumSize()
	 */
	public Dimension getMinimumSize()
	{
		return rendererComponent.getMinimumSize();
	}

	/**
	 * @see java.awt.Component#getMaximumSize()
	 */
	public Dimension getMaximumSize()
	{
		return rendererComponent.getMaximumSize();
	}

	/**
	 * @see java.awt.Component#getBounds(java.awt.Rectangle)
	 */
	public Rectangle getBounds(Rectangle rv)
	{
		return rendererComponent.getBounds(rv);
	}

	/**
	 * @see java.awt.Component#getSize(java.awt.Dimension)
	 */
	public Dimension getSize(Dimension rv)
	{
		return rendererComponent.getSize(rv);
	}

	/**
	 * Repaint the object (and if necessary, paint the drop marker).
	 * @param g The graphics context for painting
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g)
	{
		if (rendererComponent != null)
		{
			rendererComponent.paint(g);
		}

		// Uses equals, while getTreeCellRendererComponent uses identity; lastValue must be
		// non-null before the first paint.
		if (lastValue.equals(dropTarget))
		{
			Graphics2D g2d = (Graphics2D) g;

			g2d.setColor(Color.WHITE);
			// A white band DROP_ARROW_SIZE high across the top outlines the black bar drawn below.
			g2d.fillRect(0, 0, getWidth(), DropAwareRenderer.DROP_ARROW_SIZE);
			g2d.fillRect(0, 3 * DropAwareRenderer.DROP_ARROW_SIZE, 1, 1);
			g2d.fillRect(getWidth(), 3 * DropAwareRenderer.DROP_ARROW_SIZE, 1, 1);
			for (int i = 1; i <= DropAwareRenderer.DROP_ARROW_SIZE; ++i)
			{
				// White outlines of the left and right arrows, with each column's offset growing
				// with i.
				g2d.fillRect(i, DropAwareRenderer.DROP_ARROW_SIZE + (DropAwareRenderer.DROP_ARROW_SIZE - 1) * (DropAwareRenderer.DROP_ARROW_SIZE - i), 1, DropAwareRenderer.DROP_ARROW_SIZE - 1);
				g2d.fillRect(getWidth() - i, DropAwareRenderer.DROP_ARROW_SIZE + (DropAwareRenderer.DROP_ARROW_SIZE - 1) * (DropAwareRenderer.DROP_ARROW_SIZE - i), 1, DropAwareRenderer.DROP_ARROW_SIZE - 1);
			}
			g2d.setColor(Color.BLACK);
			// Black bar DROP_ARROW_SIZE - 1 pixels high, at 3 px size a 2 px line across the row.
			g2d.fillRect(0, 0, getWidth(), DropAwareRenderer.DROP_ARROW_SIZE - 1);
			for (int i = 0; i < DropAwareRenderer.DROP_ARROW_SIZE; ++i)
			{
				// Each row of the arrow is one pixel narrower; at size 3 the widths are 3, 2, 1,
				// stepped 2 px down.
				g2d.fillRect(0, DropAwareRenderer.DROP_ARROW_SIZE - 1 + (DropAwareRenderer.DROP_ARROW_SIZE - 1) * i, DropAwareRenderer.DROP_ARROW_SIZE - i, DropAwareRenderer.DROP_ARROW_SIZE - 1);
				g2d.fillRect(getWidth() - (DropAwareRenderer.DROP_ARROW_SIZE - i), DropAwareRenderer.DROP_ARROW_SIZE - 1 + (DropAwareRenderer.DROP_ARROW_SIZE - 1) * i, DropAwareRenderer.DROP_ARROW_SIZE - i, DropAwareRenderer.DROP_ARROW_SIZE - 1);
			}
		}
	}

	/**
	 * @see java.awt.Component#validate()
	 */
	public void validate()
	{
		rendererComponent.validate();
	}

	/**
	 * Not used.
	 */
	public void reset()
	{
	}

	/**
	 * Not used.
	 * @see java.awt.Component#repaint(long, int, int, int, int)
	 */
	public void repaint(long tm, int x, int y, int width, int height)
	{
	}

	/**
	 * Not used.
	 */
	public void resetBounds(Rectangle rBounds)
	{
	}

	/**
	 * Only forwards changes of the text property.
	 * @see java.awt.Component#firePropertyChange(java.lang.String, java.lang.Object, java.lang.Object)
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		// Identity comparison on the name: only the interned literal "text" is forwarded.
		if (propertyName == "text")
		{
			super.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	/**
	 * @see java.awt.Component#firePropertyChange(java.lang.String, byte, byte)
	 */
	public void firePropertyChange(String propertyName, byte oldValue, byte newValue)
	{
	}

	/**
	 * @see java.awt.Component#firePropertyChange(java.lang.String, char, char)
	 */
	public void firePropertyChange(String propertyName, char oldValue, char newValue)
	{
	}

	/**
	 * @see java.awt.Component#firePropertyChange(java.lang.String, short, short)
	 */
	public void firePropertyChange(String propertyName, short oldValue, short newValue)
	{
	}

	/**
	 * @see java.awt.Component#firePropertyChange(java.lang.String, int, int)
	 */
	public void firePropertyChange(String propertyName, int oldValue, int newValue)
	{
	}

	/**
	 * @see java.awt.Component#firePropertyChange(java.lang.String, long, long)
	 */
	public void firePropertyChange(String propertyName, long oldValue, long newValue)
	{
	}

	/**
	 * @see java.awt.Component#firePropertyChange(java.lang.String, float, float)
	 */
	public void firePropertyChange(String propertyName, float oldValue, float newValue)
	{
	}

	/**
	 * @see java.awt.Component#firePropertyChange(java.lang.String, double, double)
	 */
	public void firePropertyChange(String propertyName, double oldValue, double newValue)
	{
	}

	/**
	 * @see java.awt.Component#firePropertyChange(java.lang.String, boolean, boolean)
	 */
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
	}

}
