package app.treeui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Re-evaluates the export button whenever the selection of the diagram tree changes.
 */
class DiagramSelectionListener implements TreeSelectionListener {

	final ExportExcelDialog dialog;

	DiagramSelectionListener(ExportExcelDialog dialog) {
		this.dialog = dialog;
	}

	public void valueChanged(TreeSelectionEvent event) {
		dialog.updateExportEnabled();
	}
}
