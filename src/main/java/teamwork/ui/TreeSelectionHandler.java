/*
 * On every repository tree selection change, re-evaluates whether OK may be enabled and rebuilds
 * the URL preview from the new selection.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
	final AbstractImportDialog dialog;
	TreeSelectionHandler(AbstractImportDialog importDialog) {
		dialog = importDialog;
	}
	public void valueChanged(TreeSelectionEvent event) {
		dialog.updateButtons();
		dialog.updateUrl();
	}
}
