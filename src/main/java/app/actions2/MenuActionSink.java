package app.actions2;

import javax.swing.Action;
import javax.swing.JMenu;

/**
 * action sink that populates a menu with the menu items
 * described by an Action
 */
class MenuActionSink implements ActionSink
{
	private JMenu menu;
	final ActionMenuButton owner;
	public MenuActionSink(ActionMenuButton owner, JMenu menu)
	{
		this.owner = owner;
		this.menu = menu;
	}
	
	/**
	 * adds a menu item for the defined action
	 */
	public void addAction(Action action)
	{
		// Items come from the owner button, so choosing one makes that action current.
		menu.add(owner.createMenuItem(action));
	}
	
	public void addSeparator()
	{
		menu.addSeparator();
	}
}
