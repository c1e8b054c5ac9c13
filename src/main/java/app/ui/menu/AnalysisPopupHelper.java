/*
 * Adapter that lets AnalysisCommands build its submenus and items through the owning AnalysisMenu.
 * Items are grouped under "analysis", the same id AnalysisMenu gives its top menu.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.dependents.MenuKit;
import app.diagram.DiagramElement;

class AnalysisPopupHelper extends AnalysisCommands {
	
	final AnalysisMenu owner;
	
	AnalysisPopupHelper(AnalysisMenu owner, DiagramElement de){
		super(de);
		this.owner = owner;
	}

	public JMenu buildMenu(String name, String id, String title) {
		return owner.createSubMenu(name, id, title);
	}

	public JMenuItem buildMenuItem(String name, String actionId) {
		return owner.createGroupItem(name, "analysis", actionId);
	}

	public MenuKit getAction(String id) {
		return owner.getAction(id);
	}
	
}
