package app.treeui;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Fills the model types anew when a diagram of the diagram tree is checked or unchecked; the
 * model types come from the checked diagrams.
 */
class DiagramModelListener implements TreeModelListener {

	final ExportExcelDialog dialog;

	DiagramModelListener(ExportExcelDialog dialog) {
		this.dialog = dialog;
	}

	public void treeNodesChanged(TreeModelEvent e) {
		dialog.refreshModelTypes();
	}

	public void treeNodesInserted(TreeModelEvent e) {
	}

	public void treeNodesRemoved(TreeModelEvent e) {
	}

	public void treeStructureChanged(TreeModelEvent e) {
	}
}
