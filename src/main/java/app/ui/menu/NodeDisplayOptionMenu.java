/*
 * Context menu for NodeFigure elements that adds a node show-option submenu through its adapter.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class NodeDisplayOptionMenu extends AbstractDisplayMenu {
	
	public NodeDisplayOptionMenu(ApplicationContext context) throws Exception {
		super(context);
	}
	
	@Override
	protected boolean fillMenu(final JMenu parentMenu, String contextMenuId) {
		DisplayOptionMenuBuilder builder = new DisplayOptionMenuBuilder();
		// The option submenu is added to parentMenu before the base fillMenu runs.
		builder.addOptionMenu(new NodeDisplayOptionAdapter(this),parentMenu,contextMenuId);
		super.fillMenu(parentMenu, contextMenuId);
		
		return true;
	}
	
}
