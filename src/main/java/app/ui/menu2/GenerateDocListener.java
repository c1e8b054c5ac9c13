/*
 * On click, runs the menu's getSelectedDbTables, which calls collapseAll on an EvneRen tree and
 * ignores any other tree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GenerateDocListener implements ActionListener {

	final TreeContextMenu menu;
	
	GenerateDocListener(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		menu.getSelectedDbTables();
	}
	
}
