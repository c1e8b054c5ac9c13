package app.perforce.sync;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import teamwork.ui.ProjectItem;

/**
 * Menu action that asks the project state to lock the given item.
 */
class ItemActionListener implements ActionListener {
	final PerforceProvider provider;
	final ProjectItem item;

	ItemActionListener(PerforceProvider provider, ProjectItem item) {
		this.provider = provider;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		this.provider.getProjectState().requestLock(this.item);
	}
}
