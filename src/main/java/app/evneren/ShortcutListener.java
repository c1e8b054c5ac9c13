/*
 * Runs the deleteElements action of a context menu built for the panel's current tree, read at the
 * moment the shortcut fires.
 */
package app.evneren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.menu2.TreeContextMenu2;

class ShortcutListener implements ActionListener {
	final ModelTreePane owner;
	final DiagramPanel view;

	ShortcutListener(DiagramPanel view, ModelTreePane owner) {
		this.view = view;
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent ae) {
		(new TreeContextMenu2(view.tree)).deleteElements();
	}
}
