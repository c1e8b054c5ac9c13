/*
 * Feeds the menu and toolbar definitions loaded by the ActionManager2 base into the workbench's
 * contribution managers. Each toolbar definition gets a group marker, and each of its child
 * definitions then contributes itself. Menus work differently: definitions are only matched
 * against menus already present in the action bars, and there an action with a replace id becomes
 * a global action handler. The coolbar hook and the activation hooks do nothing.
 */
package app.codesync3;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;

import app.menu.contrib.ActionDefinition;
import app.menu.contrib.ContributionDef;
import app.menu.contrib.MenuDefinition;
import app.menu.contrib.ToolBarDefinition;

public class ActionContributor2 extends ActionManager2 implements EditorActionContributor {
	public ActionContributor2(String path) {
		super(path);
	}
	
	/**
	 * A single shared action that does nothing when run and always reports itself disabled.
	 */
	public static IAction disabledAction = new DisabledAction();
	
	public void onActivate() {
	}
	
	public void onDeactivate() {
	}
	
	@Override
	public void contributeToCoolBar(ICoolBarManager manager) {
	}
	
	@Override
	public void contributeToToolBar(IToolBarManager manager) {
		// Action definitions are loaded lazily, on the first toolbar contribution that finds the
		// base not yet initialized.
		if (!initialized)
			loadActions();
		
		for (int i = 0; i < toolbarItems.length; i++) {
			ToolBarDefinition toolbar = toolbarItems[i];
			// Group ids follow the definition index, so the first toolbar gets ToolbarGroup_0 and
			// the second gets ToolbarGroup_1.
			String id = "ToolbarGroup_" + i;
			
			GroupMarker groupMarker = new GroupMarker(id);
			manager.add(groupMarker);
			
			ContributionDef [] children = toolbar.getChildren();
			
			for (int j = 0; j < children.length; ++j) {
				children[j].contribute(manager);
			}
		}
	}
	
	public void contributeToActionBars(IActionBars bars) { 
		for (int i = 0; i < menuItems.length; i++) {
			MenuDefinition menuDefinition = menuItems[i];
			ContributionDef [] children = menuDefinition.getChildren();
			
			IMenuManager menuManager = (IMenuManager) 
				bars.getMenuManager().find(menuDefinition.getId());
			
			// A menu definition whose id is not found in the bars' menu manager is skipped,
			// together with all its children.
			if (menuManager != null) {
				for (int j = 0; j < children.length; ++j)
					contributeMenuItem(bars, menuManager, children[j]);
			}
		}
	}
	
	protected void contributeMenuItem(IActionBars bars, IContributionManager contributionManager, ContributionDef contributionDef) {
		if (contributionDef instanceof ActionDefinition) {
			ActionDefinition actionDefinition = (ActionDefinition) contributionDef;
			IContributionItem contribItem = contributionManager.find(actionDefinition.getId());
			
			// Nothing is added to the menu here. An action that is already in the manager and
			// names a replace id is registered as the handler for that global id; every other
			// action is ignored.
			if (contribItem != null && actionDefinition.getReplace() != null) {
				bars.setGlobalActionHandler(actionDefinition.getReplace(), actionDefinition.getItem());
			}
		} else if (contributionDef instanceof MenuDefinition) {
			MenuDefinition menuDefinition = (MenuDefinition) contributionDef;
			// Submenus are only descended into when they already exist under the current manager;
			// missing ones are skipped with all their children.
			IMenuManager menuManager = (IMenuManager) contributionManager.find(menuDefinition.getId());
			
			if (menuManager != null) {
				ContributionDef [] children = menuDefinition.getChildren();
				
				for (int i = 0; i < children.length; ++i) {
					contributeMenuItem(bars, menuManager, children[i]);
				}
			}
		}
	}
}
