/*
 * Runs when the target chooser changes: re-enables tabs for the new choice, stores it in the
 * revision source, and refreshes the toolbar for the selected view.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
	final CommitDialog dialog;

	RefreshActionListener(CommitDialog aThis) {
		dialog = aThis;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.applyTargetMode();
		dialog.revisionSource.setRevision(dialog.targetChooser.getSelectedCount());
		dialog.pageList.updateState(dialog.tabs.getSelectedPage().getView());
	}
}
