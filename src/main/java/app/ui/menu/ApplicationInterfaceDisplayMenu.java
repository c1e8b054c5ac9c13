/*
 * Builds the context menu by first adding a display-option submenu from an
 * ApplicationProcessOptionAdapter bound to this menu, then the inherited items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class ApplicationInterfaceDisplayMenu extends AbstractDisplayMenu {
	public ApplicationInterfaceDisplayMenu(ApplicationContext context) throws Exception {
		super(context);
	}
	@Override
	protected boolean addMenuItems(JMenu menu, String selectionKey) {
		new DisplayOptionMenuBuilder().addOptionMenu(new ApplicationProcessOptionAdapter(this), menu, selectionKey);
		super.addMenuItems(menu, selectionKey);
		return true;
	}
}
