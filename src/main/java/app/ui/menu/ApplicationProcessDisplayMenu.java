/*
 * Builds the context menu by first adding a display-option submenu from an
 * ApplicationServiceOptionAdapter bound to this menu, then the inherited items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class ApplicationProcessDisplayMenu extends AbstractDisplayMenu {
	public ApplicationProcessDisplayMenu(ApplicationContext context) throws Exception {
		super(context);
	}
	@Override
	protected boolean addMenuItems(JMenu menu, String selectionKey) {
		new DisplayOptionMenuBuilder().addOptionMenu(new ApplicationServiceOptionAdapter(this), menu, selectionKey);
		super.addMenuItems(menu, selectionKey);
		return true;
	}
}
