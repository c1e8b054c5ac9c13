package app.menu4;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

/**
 * This class subclasses JRadioButtonMenuItem to implement the MenuEntry 
 * interface so that it can be used in a dropdown menu.  The owner of the
 * item is notified if the user makes a selection.
 **/
public class RadioMenuItem extends JRadioButtonMenuItem implements MenuEntry
{
	/**
	 * reference back to the owner of this menu item (a 
	 * dropdown menu).  
	 */	
	protected MenuButton owner;
	
	/**
	 * Created with the item, so every constructor below can register it; one listener per item.
	 */
	private ActionListener listener = new RadioMenuItemListener(this);
	
	/**
	 * Creates a new <code>RadioMenuItem</code> without 
	 * any text, icon, or owner. 
	 */
	public RadioMenuItem ()
	{
		super();
		// Every constructor registers the listener, so a selection always reaches notifyOwner
		// regardless of how the item was built.
		addActionListener(listener);
	}
	
	/**
	 * Creates a new <code>RadioMenuItem</code> with an 
	 * icon.
	 * 
	 * @param icon
	 * @see javax.swing.JRadioButtonMenuItem#JRadioButtonMenuItem(javax.swing.Icon)
	 */
	public RadioMenuItem (Icon icon)
	{
		super(icon);
		addActionListener(listener);
	}
	
	/**
	 * Creates a new <code>RadioMenuItem</code> with some text.
	 * 
	 * @param text
	 * @see javax.swing.JRadioButtonMenuItem#JRadioButtonMenuItem(java.lang.String)
	 */
	public RadioMenuItem (String text)
	{
		super(text);
		addActionListener(listener);
	}
	
	/**
	 * Creates a new <code>RadioMenuItem</code> with both text and
	 * and icon.
	 * 
	 * @param text
	 * @param icon
	 * @see javax.swing.JRadioButtonMenuItem#JRadioButtonMenuItem(java.lang.String, javax.swing.Icon)
	 */
	public RadioMenuItem (String text, Icon icon)
	{
		super(text, icon);
		addActionListener(listener);
	}
	
	/**
	 * Does nothing.
	 */
	public void activate ()
	{
	}
	
	/**
	 * Sets the owner of this <code>MenuEntry</code>.
	 */
	public void setOwner (MenuButton owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Called on each action event; an item with no owner yet is ignored rather than failing.
	 */
	final void notifyOwner ()
	{
		if (owner != null)
		{
			// Makes this item the button's value, which also copies its icon and tooltip onto the
			// button.
			owner.setSelectedItem(this);
		}
	}
}
