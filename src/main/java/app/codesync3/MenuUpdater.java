/*
 * Reapplies action visibility to the menus and toolbars of the given ActionManager2. It first sets
 * each contribution item's visibility from ActionVisibilityManager. It then forces an update of
 * every non-null menu and toolbar manager so the changed items are redrawn.
 */
package app.codesync3;

import java.util.Collection;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;

import app.menu.contrib.ActionDefinition;
import app.menu.contrib.ContributionAction;
import app.menu.contrib.ContributionDef;

class MenuUpdater implements Runnable {

	final ActionManager2 outer;

	MenuUpdater(ActionManager2 outer) {
		this.outer = outer;
	}

	public void run() {
		// Entries that are not handler entries, or whose action is not a ContributionAction, are
		// left untouched.
		for (ContributionDef entry : (Collection<ContributionDef>) outer.actionsById.values()) {
			if (entry instanceof ActionDefinition) {

				app.action.ActionHandler handler = ((ActionDefinition) entry).getHandler();

				IAction action = handler.getAction();
				if (action instanceof ContributionAction) {


					IContributionItem item = ((ContributionAction) action).getContributionItem();

					if (item != null) {
						item.setVisible(ActionVisibilityManager.getInstance().isVisible(handler));

						item.update();
					}
				}
			}
		}


		// Menus and toolbars are refreshed only after every item's visibility has been set, so a
		// single pass picks up all the changes.
		for (int i = 0; i < outer.menuItems.length; i++) {

			IMenuManager menu = (IMenuManager) outer.menuItems[i].getManager();

			if (menu != null) {
				menu.updateAll(true);
			}
		}

		for (int i = 0; i < outer.toolbarItems.length; i++) {

			IToolBarManager toolbar = (IToolBarManager) outer.toolbarItems[i].getManager();

			if (toolbar != null) {
				toolbar.update(true);
			}
		}
	}
}
