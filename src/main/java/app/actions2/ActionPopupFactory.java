package app.actions2;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.config2.PlatformFlags;
import app.menu.MenuProvider;
import app2.popup.PopupMenuHelper;

/**
 * provides a popup menu with the actions of an action set
 */
public class ActionPopupFactory implements MenuProvider
{
	private ActionMenuButton owner;
	ActionSet manager;
	
	public ActionPopupFactory(ActionSet manager)
	{
		this.manager = manager;
	}
	
	/* sets the owner button once it is created */
	void setOwner(ActionMenuButton owner)
	{
		this.owner = owner;
	}
	
	public JPopupMenu getPopupMenu()
	{
		// refresh the owner button
		if (owner != null) owner.refresh();
		
		// popup container
                JPopupMenu jpopupmenu = new AutoHidePopupMenu(PopupMenuHelper.invokerFor(owner));
                // Not focusable, so opening the menu does not take focus from the editor.
                jpopupmenu.setFocusable(false);
		
		// The menu is rebuilt on every request, so it always matches the current context.
		manager.populate(new PopupActionSink(this, jpopupmenu));
                
		return jpopupmenu;		
	}
	
	JMenuItem createMenuItem(Action action)
	{
		JMenuItem item = new JMenuItem(action);
		item.addActionListener(new PopupItemActionListener(this, action));
		// Same global enable rule as the menu button items.
		item.setEnabled(PlatformFlags.enabledEL2);
		return item;
	}
}
