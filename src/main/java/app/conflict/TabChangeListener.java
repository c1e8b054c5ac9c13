/*
 * Listens to the bottom tabbed pane holding the conflicts and commit info, and refreshes the
 * conflicts table each time its tab becomes selected.
 */
package app.conflict;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
	final JTabbedPane tabPane;
	final CommitDialog dialog;

	TabChangeListener(CommitDialog aThis, JTabbedPane bottomTab) {
		this.dialog = aThis;
		this.tabPane = bottomTab;
	}

	public void stateChanged(ChangeEvent evt) {
		if (tabPane.getSelectedComponent() == dialog.conflicts) {
			dialog.conflicts.refresh();
		}
	}
}
