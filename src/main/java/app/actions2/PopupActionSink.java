package app.actions2;

import javax.swing.Action;
import javax.swing.JPopupMenu;

/**
 * action sink that populates a menu with the menu items
 * described by an Action
 */
class PopupActionSink implements ActionSink
{
	private JPopupMenu menu;
	final ActionPopupFactory owner;
	public PopupActionSink(ActionPopupFactory owner, JPopupMenu menu)
	{
		this.owner = owner;
		this.menu = menu;
	}
	
	/**
	 * adds a menu item for the defined action
	 */
	public void addAction(Action action)
	{
		// Items are created by the factory so each carries its selection listener.
		menu.add(owner.createMenuItem(action));
	}
	
	public void addSeparator()
	{
		menu.addSeparator();
	}
}
