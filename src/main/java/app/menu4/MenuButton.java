package app.menu4;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.event.PopupMenuListener;

import app.menu.PopupMenu;
import app.buttons.FlatToggleButton;

/**
 * This class provides button with a popup menu that has indevidual items
 * in it that can also be activated.  This button also maintaines a selected
 * item which is the value of the button.
 */
public class MenuButton extends FlatToggleButton
{
	/**
	 * used to set the direction that the popup menu will display in
	 * with respect to the size and location of the button.
	 */
	public static final int DIRECTION_RIGHT = 0;
	/**
	 * used to set the direction that the popup menu will display in
	 * with respect to the size and location of the button.
	 */
	public static final int DIRECTION_LEFT = 1;
	/**
	 * used to set the direction that the popup menu will display in
	 * with respect to the size and location of the button.
	 */
	public static final int DIRECTION_UP = 2;
	/**
	 * used to set the direction that the popup menu will display in
	 * with respect to the size and location of the button.
	 */
	public static final int DIRECTION_DOWN = 3;
	
	private static final int ARROW_SIZE = 8;
	/**
	 * Unused here; the delay threads hard-code the same 500 ms.
	 */
	private static final int POPUP_DELAY = 500; //time in milliseconds
	
	/**
	 * Provides the functional popup menu.
	 */
	PopupMenu popupMenu = new PopupMenu();
	
	/**
	 * Always one of the four DIRECTION_ constants, since setDirection maps anything else to right.
	 */
	private int direction = DIRECTION_RIGHT;
	
	MenuEntry selectedItem = null;
	
	/**
	 * pending true indicates that the popup delay timer is in progress.
	 */
	boolean delayPending = false;
	/**
	 * Thread for a popup delay.
	 */
	PopupDelayThread delayTimer = null;
	
	/**
	 * Keeps at most one AbstractButton item selected at a time in the popup.
	 */
	private ButtonGroup group = new ButtonGroup();
	
	// Listeners
	private ActionListener actionListener = new MenuButtonActionListener(this);
	private PopupMenuListener popupListener = new MenuButtonPopupListener(this);
	private MouseListener mouseListener = new MenuButtonMouseListener(this);
	
	/**
	 * Creates a new MenuButton with an empty popup menu.
	 */
	public MenuButton ()
	{
		// Starts without an icon; the icon comes from the selected item.
		super(null);
		popupMenu.addPopupMenuListener(popupListener);
		addMouseListener(mouseListener);
		addActionListener(actionListener);
	}
	
	/**
	 * Adds a new Component to the popup menu if newComp is an implementation
	 * of MenuEntry.
	 */
	public void addItem (Component newComp)
	{
		if (newComp instanceof MenuEntry)
		{
			// Checked before the add, so only the very first entry becomes the default selection.
			if (popupMenu.getComponentCount() == 0)
			{
				// if this is the first item, make it the default selection 
				setSelectedItem(newComp);
			}
			
			popupMenu.add(newComp);
			((MenuEntry) newComp).setOwner(this);
			// Only button-like entries join the group; other MenuEntry components are shown but
			// take no part in exclusive selection.
			if (newComp instanceof AbstractButton)
			{
				group.add((AbstractButton) newComp);
			}
		}
	}
	
	/**
	 * Removes a component from the popup menu.  Also adjusts the
	 * selected item.
	 */
	public void removeItem (Component comp)
	{
		// Removal happens first, so getComponent(0) below can never return the removed item.
		popupMenu.remove(comp);
		
		// if this was the default component
		if (selectedItem == comp)
		{
			if (popupMenu.getComponentCount() > 0)
			{
				// if there is another item, make the first one the default
				setSelectedItem(popupMenu.getComponent(0));
			}
			else
			{
				//else set default to null
				setSelectedItem(null);
			}
		}
		
		// Clears the owner, so a removed item can no longer change this button's selection.
		if (comp instanceof MenuEntry)
		{
			((MenuEntry) comp).setOwner(null);
		}
		
		if (comp instanceof AbstractButton)
		{
			group.remove((AbstractButton) comp);
		}
	}
	
	/**
	 * Sets the selectedItem of the button.  The name of 
	 * this method is a little misleading since the button 
	 * maintians a selected item but not a selected state.
	 */
	public void setSelectedItem (Component comp)
	{
		// Anything that is neither a MenuEntry nor null is ignored and the current selection
		// stays.
		if (comp instanceof MenuEntry)
		{
			selectedItem = (MenuEntry) comp;
			setIcon(selectedItem.getIcon()); //always update this
			setToolTipText(selectedItem.getToolTipText());
		}
		else if (comp == null)
		{
			selectedItem = null;
			setIcon(null);
			// Clears the tooltip with an empty string instead of removing it.
			setToolTipText("");
		}
	}
	
	/**
	 * @param direction to set the new direction, this should be 
	 * one of the predefined values, anything else will default 
	 * to right.
	 */
	public void setDirection (int direction)
	{
		if (direction == DIRECTION_UP)
		{
			this.direction = DIRECTION_UP;
		}
		else if (direction == DIRECTION_DOWN)
		{
			this.direction = DIRECTION_DOWN;
		}
		else if (direction == DIRECTION_LEFT)
		{
			this.direction = DIRECTION_LEFT;
		}
		else
		{
			this.direction = DIRECTION_RIGHT;
		}
	}
	
	/**
	 * @return the direction that the dropdown menu will
	 * display in (in reference to the button).
	 */
	public int getDirection ()
	{
		return direction;
	}
	
	/**
	 * Opens the dropdown menu.
	 */
	final void showPopup ()
	{
		switch (direction)
		{
			case DIRECTION_RIGHT :
				popupMenu.show(this, getWidth(), 0);
				break;
			case DIRECTION_LEFT :
				// Uses the popup's preferred width, which is known even before its first showing.
				popupMenu.show(this, -1 * popupMenu.getPreferredSize().width, 0);
				break;
			case DIRECTION_UP :
				// Same as left: uses the popup's preferred height.
				popupMenu.show(this, 0, -1 * popupMenu.getPreferredSize().height);
				break;
			case DIRECTION_DOWN :
				popupMenu.show(this, 0, getHeight());
				break;
			default:
				//this shouldn't happen
		}
	}
	
	@Override
	public void paint (Graphics g)
	{
		super.paint(g);
		
		// The arrow only appears once the menu has at least one item.
		if (popupMenu.getComponentCount() > 0)
		{
			// set the arrow shape with 3 lines
			Graphics2D g2 = (Graphics2D) g;
			// Triangle in the bottom-right corner, ARROW_SIZE pixels per side; on a 32x32 button,
			// points (32,24), (32,32), (24,32).
			int[] x = {
				getWidth(),
				getWidth(),
				getWidth() - ARROW_SIZE,
				getWidth() };
			int[] y = {
				getHeight() - ARROW_SIZE,
				getHeight(),
				getHeight(),
				getHeight() - ARROW_SIZE };
			g2.setColor(Color.BLACK);
			g2.fillPolygon(x, y, 4);
		}
	}
	
	/**
	 * @return an array of the items currently in the popup menu.
	 */
	public Component[] getItems ()
	{
		return popupMenu.getComponents();
	}
}
