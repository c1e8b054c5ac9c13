/*
 * When the conflicts table selection changes, selects those objects in the first page tree that
 * accepts them, switching tabs if needed.
 */
package app.conflict;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ConflictSelectionListener implements ListSelectionListener {
	final CommitDialog dialog;

	ConflictSelectionListener(CommitDialog aThis) {
		dialog = aThis;
	}

	public void valueChanged(ListSelectionEvent e) {
		dialog.tabs.selectByObjects(dialog.conflicts.getSelectedValues());
	}
}
