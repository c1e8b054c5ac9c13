/*
 * Action for one recent-file entry: on click it asks the menu's ModelState owner to open the path
 * captured at construction, reading the owner at click time.
 */
package app.editor.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.state.ModelState;

class RecentFileActionListener implements ActionListener {
	final String path;
	final RecentFilesMenu menu;

	RecentFileActionListener(RecentFilesMenu recentfilesmenu, String path) {
		super();
		menu = recentfilesmenu;
		this.path = path;
	}

	public void actionPerformed(ActionEvent e) {
		ModelState owner = menu.owner;
		owner.openFile(path);
	}
}
