/*
 * Supplies the Generate drop-down's popup by asking the frame's navigator for its menu on every
 * request.
 */
package app.selrinor;

import javax.swing.JPopupMenu;

import app.menu.MenuProvider;

class GenerateMenuProvider implements MenuProvider {

	final SqlEditorToolBarFrame config;

	GenerateMenuProvider(SqlEditorToolBarFrame config) {
		this.config = config;
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return config.navigator.getPopupMenu();
	}

}
