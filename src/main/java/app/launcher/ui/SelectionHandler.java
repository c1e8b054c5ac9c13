/*
 * Selection listener that calls updateButtons on its FileListPanel whenever the list selection
 * changes, including while the selection is still adjusting.
 */
package app.launcher.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionHandler implements ListSelectionListener {
	final FileListPanel owner;

	SelectionHandler(FileListPanel _owner) {
		owner = _owner;
	}

	public void valueChanged(ListSelectionEvent evt) {
		owner.updateButtons();
	}
}
