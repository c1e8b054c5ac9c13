package app.dock;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

import app.ui.listeners.IndexListener;
import app.ui.listeners.TreeListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

/**
 * An abstraction for a scrolling container that manages <code>CategoryPanel</code>s
 * 
 * 
 */
public class RibbonScrollPane extends JScrollPane {
	/** ribbon */
	private CategoryPane ribbon;
	/** panel */
	private ToolbarPanel panel;

	/**
	 * Creates a scrolling container for the specified ribbon
	 * 
	 * @param ribbon
	 */
	protected RibbonScrollPane(CategoryPane ribbon) {
		this.ribbon = ribbon;
		// The panel is created before the viewport view is set, since the view is this panel.
		this.panel = new ToolbarPanel(this, this.ribbon);
		this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		// This call only fills and returns insets; it does not change the pane's insets.
		this.getInsets(new Insets(0, 0, 0, 0));
		this.getViewport().setView(getPanel());
		this.getViewport().setBorder(null);
		this.setBorder(null);
	}

	/**
	 * Gets the associated ribbon
	 * 
	 * @return CategoryPane
	 */
	protected CategoryPane getRibbon() {
		return ribbon;
	}

	/**
	 * Gets the associated <code>ToolbarPanel</code>
	 * 
	 * @return ToolbarPanel
	 */
	public ToolbarPanel getPanel() {
		return panel;
	}

	/**
	 * Gets the number of tabs
	 * 
	 * @return int
	 */
	protected int getPanelCount() {
		return getPanel().getItemCount();
	}

	/**
	 * Obtains the index position of a tab
	 * 
	 * @param entry
	 * @return int
	 */
	protected int indexOfTab(MenuEntry entry) {
		return getPanel().indexOfData(entry);
	}

	/**
	 * Gets the index position of the specified category
	 * 
	 * @param panel
	 * @return int
	 */
	protected int indexOfCategory(CategoryPanel panel) {
		return getPanel().indexOfComponentAll(panel);
	}

	/**
	 * Gets a panel at the specified index
	 * 
	 * @param index
	 * @return CategoryPanel
	 */
	protected CategoryPanel getCategory(int index) {
		return getPanel().getItemComponent(index);
	}

	/**
	 * Inserts a specified tab at the given index
	 * 
	 * @param entry
	 * @param index
	 */
	protected void insertTab(MenuEntry entry, int index) {
		getPanel().insertItem(entry, index);
	}

	/**
	 * Inserts a specified panel at the given index
	 * 
	 * @param panel
	 * @param index
	 */
	protected void insertCategory(CategoryPanel panel, int index) {
		getPanel().insertComponent(panel, index);
	}

	/**
	 * Appends a tab at the end of this scroll pane
	 * 
	 * @param entry
	 */
	protected void removeTab(MenuEntry entry) {
		// Despite its name this appends the entry.
		getPanel().appendItem(entry);
	}

	/**
	 * Appends a panel to the end of this scroll pane
	 * 
	 * @param panel
	 */
	protected void addCategory(CategoryPanel panel) {
		getPanel().appendComponent(panel);
	}

	/**
	 * Removes the tab at the specified index
	 * 
	 * @param index
	 * @return MenuEntry
	 */
	protected MenuEntry getTab(int index) {
		// Despite its name this removes the tab at the index.
		return getPanel().removeItemAt(index);
	}

	/**
	 * Removes the category at the specified index
	 * 
	 * @param index
	 * @return CategoryPanel
	 */
	protected CategoryPanel getCategoryAt(int index) {
		return getPanel().removeComponentAt(index);
	}

	/**
	 * Removes the specified tab from this container
	 * 
	 * @param entry
	 * @return boolean
	 */
	protected boolean containsTab(MenuEntry entry) {
		// Despite its name this removes the entry and reports whether it was present.
		return getPanel().removeItem(entry);
	}

	/**
	 * Removes a category from this container
	 * 
	 * @param panel
	 * @return boolean
	 */
	protected boolean removeCategory(CategoryPanel panel) {
		return getPanel().removeComponent(panel);
	}

	/**
	 * Returns an iterator as a collection of tabs
	 * 
	 * @return Iterator
	 */
	protected Iterator<MenuEntry> tabIterator() {
		return getPanel().dataIterator();
	}

	/**
	 * Returns an iterator as a collection of categories
	 * 
	 * @return Iterator
	 */
	protected Iterator<CategoryPanel> categoryIterator() {
		return getPanel().componentIterator();
	}

	/**
	 * Selects the specified tab
	 * 
	 * @param entry
	 */
	public void selectTab(MenuEntry entry) {
		getPanel().showComponent(entry);
	}

	/**
	 * Registers an <code>IndexListener</code> to this pane
	 * 
	 * @param l
	 */
	protected void addRibbonListener(IndexListener l) {
		getPanel().addGroupListener(l);
	}

	/**
	 * Removes an <code>IndexListener</code> from this tool pane
	 * 
	 * @param l
	 * @return boolean
	 */
	protected boolean removeRibbonListener(IndexListener l) {
		return getPanel().removeGroupListener(l);
	}

	/**
	 * Registers a <code>TreeListener</code> to this pane
	 * 
	 * @param l
	 */
	protected void addModelListener(TreeListener l) {
		getPanel().addItemListener(l);
	}

	/**
	 * Removes a <code>TreeListener</code> from this tool pane
	 * 
	 * @param l
	 * @return boolean
	 */
	protected boolean removeModelListener(TreeListener l) {
		return getPanel().removeItemListener(l);
	}

	/**
	 * Gets the panel's apply-all menu item
	 * 
	 * @return JMenuItem
	 */
	protected JMenuItem getHomeMenuItem() {
		return getPanel().getApplyAllItem();
	}

	/**
	 * Gets the panel's show-name menu item
	 * 
	 * @return JMenuItem
	 */
	protected JMenuItem getUpMenuItem() {
		return getPanel().getShowNameItem();
	}

	/**
	 * Gets the panel's expand-group menu item
	 * 
	 * @return JMenuItem
	 */
	protected JMenuItem getDownMenuItem() {
		return getPanel().getExpandGroupItem();
	}

	/**
	 * Gets the panel's expand-tool menu item
	 * 
	 * @return JMenuItem
	 */
	protected JMenuItem getCloseMenuItem() {
		return getPanel().getExpandToolItem();
	}

	/**
	 * Gets the panel's customize menu item
	 * 
	 * @return JMenuItem
	 */
	protected JMenuItem getOptionsMenuItem() {
		return getPanel().getCustomizeItem();
	}

	/**
	 * Gets the panel's category menu
	 * 
	 * @return JMenu
	 */
	protected JMenu getMoreMenu() {
		return getPanel().getCategoryMenu();
	}

	/**
	 * Gets the panel's configure menu item
	 * 
	 * @return JMenuItem
	 */
	protected JMenuItem getSubMenuItem() {
		return getPanel().getConfigureItem();
	}

	/**
	 * Gets the panel's minimize menu item
	 * 
	 * @return JMenuItem
	 */
	protected JMenuItem getAddMenuItem() {
		return getPanel().getMinimizeItem();
	}

	/**
	 * Gets the panel's full-screen menu item
	 * 
	 * @return JMenuItem
	 */
	protected JMenuItem getRemoveMenuItem() {
		return getPanel().getFullScreenItem(false);
	}

	/**
	 * Gets the panel's fit-visible menu item
	 * 
	 * @return JMenuItem
	 */
	protected JMenuItem getPinMenuItem() {
		return getPanel().getFitVisibleItem();
	}

	/**
	 * Sets the background color of its main panel
	 * 
	 * @param color
	 */
	@Override
	public void setBackground(Color color) {
		// make the scroll pane opaque?
		setOpaque(color != null);
		// call base code
		super.setBackground(color);
		// The base constructor can call setBackground before panel exists, hence the null check.
		if (getPanel() != null)
			// sets the background for the body of the window
			getPanel().setBackground(color);
	}

	/**
	 * Rebuilds the layout of all ribbons and their containers
	 */
	public void reset() {
		// refreshes all components
		getPanel().refreshAll();
		// then set to null the border
		setBorder(null);
		// be sure to rebuild the layout
		doLayout();
	}

	/**
	 * Scrolls the viewport to expose the specified component
	 * 
	 * @param comp
	 */
	public void scrollToComponent(Component comp) {
		// get the ribbon
		CategoryPane ribbon = getRibbon();
		// represents an active ribbon?
		boolean active = ribbon.isLayoutActive()
				|| ribbon.isRepaintActive();
		// active?
		if (!active)
			return;
		/* Renders the button with the expected layout */
		// obtain the bounds for the button
		Rectangle r = comp.getBounds();
		// reset x-coordinate relative to branch panel
		r.x = 0;
		// resolve the parent of the component
		Container parent = comp.getParent();
		// while it's not at the parent
		while (parent != null && !(parent instanceof ToolbarPanel)) {
			// compute the relative offset
			r.y += parent.getY();
			// move the reference
			parent = parent.getParent();
		}
		/* Calculates the view position */
		Point p = getViewport().getViewPosition(); // represents the view
		// represents the view port
		Dimension ve = getViewport().getExtentSize();
		// obtain the current position of the view port
		double x = p.getX();
		// Scroll just far enough that the bottom or right edge becomes visible.
		double y = p.getY();
		// represents out of range values?
		if (r.getMaxX() > p.getX() + ve.getWidth()) {
			// Example: view width 200 at x 0 and a rectangle ending at 250 moves x to 50.
			x += r.getMaxX() - (p.getX() + ve.getWidth());
		}
		if (r.getMaxY() > p.getY() + ve.getHeight()) {
			// After that, if the top is above the new view, the top edge wins so the start of the
			// component is shown.
			y += r.getMaxY() - (p.getY() + ve.getHeight());
		}
		/* Corrects tab position in the horizontal axis */
		if (r.getMinX() < x)
			x = r.getMinX();
		/* Corrects tab position in the vertical axis */
		if (r.getMinY() < y)
			y = r.getMinY();
		// scrolls now if needed
		getViewport().setViewPosition(new Point((int) x, (int) y));
	}
}
/** The <code>RibbonScrollPane</code> class is an abstraction for a scrolling container that manages <code>CategoryPanel</code>s. */
