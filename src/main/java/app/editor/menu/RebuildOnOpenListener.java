/*
 * Menu listener that asks the recent-menu controller to rebuild when the menu opens; the
 * controller skips the rebuild unless it has been marked dirty.
 */
package app.editor.menu;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class RebuildOnOpenListener implements MenuListener {
	final RecentMenuController controller;

	RebuildOnOpenListener(RecentMenuController recentmenucontroller) {
		super();
		controller = recentmenucontroller;
	}

	public void menuCanceled(MenuEvent menuevent) {
	}

	public void menuDeselected(MenuEvent menuevent) {
	}

	public void menuSelected(MenuEvent menuevent) {		
		controller.rebuildIfDirty();
	}
}
