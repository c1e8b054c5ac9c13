/*
 * Action for the keyboard shortcut registered in the HierarchyPanel constructor. It builds a
 * TreeContextMenu2 on the panel's tree and calls deleteElements on it.
 */
package app.diagram.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.menu2.TreeContextMenu2;

class ShortcutListener implements ActionListener {
	final HierarchyPanel owner;

	ShortcutListener(HierarchyPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		new TreeContextMenu2(owner.tree).deleteElements();
	}
}
