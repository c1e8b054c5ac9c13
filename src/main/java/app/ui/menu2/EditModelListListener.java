/*
 * When the edit-list item is clicked, runs the owning menu's type-filter dialog through
 * getSelectedClassPackages.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditModelListListener implements ActionListener {

	final TreeContextMenu menu;
	
	EditModelListListener(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		menu.getSelectedClassPackages();
	}
	
}
