/*
 * Menu action that switches the perspective manager to one fixed perspective: each click passes
 * the stored perspective's id to loadPerspective.
 */
package app.editor.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.perspective.Perspective;
import app.perspective.PerspectiveManager;

class ActionDispatcher implements ActionListener {
	final PerspectiveManager target;
	final Perspective source;
	final MainMenu mainMenu;

	ActionDispatcher(MainMenu mainmenu, PerspectiveManager pmgr, Perspective p) {
		mainMenu = mainmenu;
		target = pmgr;
		source = p;
	}

	public void actionPerformed(ActionEvent event) {
		// The id is read from the perspective on every click, not once at construction.
		target.loadPerspective(source.getId());
	}
}
