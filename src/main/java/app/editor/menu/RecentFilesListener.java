/*
 * Forwards each recent-files change event's path to the menu, which moves that entry to the top or
 * adds it there.
 */
package app.editor.menu;

import app.recentfiles.RecentFileEvent;
import app.recentfiles.RecentFileListener;

class RecentFilesListener implements RecentFileListener {
	final RecentFilesMenu menu;

	RecentFilesListener(RecentFilesMenu recentfilesmenu) {
		super();
		menu = recentfilesmenu;
	}

	public void onRecentFilesChanged(RecentFileEvent e) {
		menu.addRecent(e.getPath());
	}
}
