/*
 * Builds the context menu by first adding a display-option submenu from an ArtifactOptionAdapter
 * bound to this menu, then the inherited items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class ArtifactDisplayMenu extends AbstractDisplayMenu {
	public ArtifactDisplayMenu(ApplicationContext context) throws Exception {
		super(context);
	}
	@Override
	protected boolean addMenuItems(JMenu menu, String selectionKey) {
		new DisplayOptionMenuBuilder().addOptionMenu(new ArtifactOptionAdapter(this), menu, selectionKey);
		super.addMenuItems(menu, selectionKey);
		return true;
	}
}
