/*
 * Abstract popup menu that adds a Trigger property menu, handled by TriggerAction, ahead of the
 * inherited property menus. Subclasses supply the icon for each trigger type.
 */
package app.ui.menu;

import javax.swing.Icon;

public abstract class TriggerMenu2 extends BasePopupMenu
{
	public TriggerMenu2(ApplicationContext context) throws Exception
	{
		super(context);
	}
	
	@Override
	protected void addPropertyMenus()
	{
		// The trigger menu is added before the inherited property menus are added.
		addTriggerItem();
		super.addPropertyMenus();
	}
	
	protected void addTriggerItem()
	{
		addPropertyMenu(this, "trigger", "trigger", null, "Trigger", new TriggerAction(this));
	}

	protected abstract Icon iconFor(String type);
}
