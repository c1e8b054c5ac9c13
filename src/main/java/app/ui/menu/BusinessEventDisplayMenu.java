/*
 * Builds the context menu by first adding a display-option submenu from a
 * BusinessEventOptionAdapter bound to this menu, then the inherited items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class BusinessEventDisplayMenu extends AbstractDisplayMenu {
	public BusinessEventDisplayMenu(ApplicationContext context) throws Exception {
		super(context);
	}
	@Override
	protected boolean addMenuItems(JMenu menu, String selectionKey) {
		new DisplayOptionMenuBuilder().addOptionMenu(new BusinessEventOptionAdapter(this), menu, selectionKey);
		super.addMenuItems(menu, selectionKey);
		return true;
	}
}
