/*
 * Menu action that asks the explorer presenter to show the classic pane, passing the component the
 * popup menu was invoked on.
 */
package app.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dependents.ExplorerEvents;

class ShowClassicPaneListener implements ActionListener {
	final TeamworkPopupMenu menu;

	ShowClassicPaneListener(TeamworkPopupMenu teamworkPopupMenu) {
		this.menu = teamworkPopupMenu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ExplorerEvents.getInstance().getPresenter().showClassicPane(menu.getInvoker());
	}
}
