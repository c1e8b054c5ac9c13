/*
 * Debounces edits to the name field so the structure preview node is renamed only after typing
 * pauses. It shares one Swing timer with PreviewRefreshListener, which clears the timer once it
 * fires.
 */
package app.branch;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FolderDebounceListener implements DocumentListener {

	Timer debounceTimer;
	final StructurePreviewDialog owner;

	FolderDebounceListener(StructurePreviewDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		scheduleRefresh();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		scheduleRefresh();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		scheduleRefresh();
	}

	// Delays the preview refresh until typing pauses for 300 ms
	private void scheduleRefresh() {
		// There is nothing to rename until the tree filter has lazily created the preview node.
		if (owner.previewNode == null) {
			return;
		}
		// Each keystroke restarts the running timer instead of adding a second one.
		if (debounceTimer != null) {
			debounceTimer.restart();
		} else {
			debounceTimer = new Timer(300, new PreviewRefreshListener(this));
			debounceTimer.start();
		}
	}
}
