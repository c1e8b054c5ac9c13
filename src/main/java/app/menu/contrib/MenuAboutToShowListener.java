/*
 * Refreshes a menu's entries just before it opens. Action items, whether direct or wrapped in a
 * SubContributionItem, get update(manager) when their action is a ContributionAction; nested
 * MenuDefinitionManager entries pass the manager to their owning definition's update. The manager
 * itself is the selection object passed down.
 */
package app.menu.contrib;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.SubContributionItem;

public class MenuAboutToShowListener implements IMenuListener {
	/**
	 * One shared instance, created on first use and added to the menus MenuDefinition builds or
	 * extends.
	 */
	private static MenuAboutToShowListener instance;
	public static MenuAboutToShowListener getInstance() {
		if (instance == null) {
			instance = new MenuAboutToShowListener();
		}
		return instance;
	}
	private MenuAboutToShowListener() {
		super();
	}

	public void menuAboutToShow(IMenuManager manager) {
		IContributionItem[] items = manager.getItems();
		for (int i = 0; i < items.length; i++) {
			ActionContributionItem aci = null;
			if (items[i] instanceof ActionContributionItem) {
				 aci = (ActionContributionItem) items[i];
			}
			else if (items[i] instanceof SubContributionItem && ((SubContributionItem)items[i]).getInnerItem() instanceof ActionContributionItem) {
				aci = (ActionContributionItem) ((SubContributionItem)items[i]).getInnerItem(); 
			}
			if (aci != null) {
				if (aci.getAction() instanceof ContributionAction) {
					ContributionAction action = (ContributionAction) aci.getAction();
					action.update(manager);
				}
			}
			else if (items[i] instanceof MenuDefinitionManager) {
				MenuDefinitionManager mdm = (MenuDefinitionManager) items[i];
				mdm.getOwner().update(manager);
			}
		}
	}
}
