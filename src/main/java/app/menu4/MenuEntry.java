package app.menu4;

import javax.swing.Icon;

/**
 * Items that go in a MenuButton; getIcon and getToolTipText supply the button's look when
 * selected.
 */
public interface MenuEntry
{
	/**
	 * Returns the icon used by this menu entry.
	 */
	public Icon getIcon ();
	
	/**
	 * Returns the tooltip text of this menu entry.
	 */
	public String getToolTipText ();
	
	/**
	 * Notifies the menu entry that the menu has been activated.
	 *
	 */
	public void activate ();
	
	/**
	 * Sets the owner of this menu entry.  The owner menu sets
	 * itself when items are added to the menu.
	 * 
	 * @param menu
	 */
	public void setOwner (MenuButton menu);
}
