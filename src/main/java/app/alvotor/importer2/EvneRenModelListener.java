/*
 * Re-validates the export dialog when nodes in its diagram tree change; insertions, removals and
 * structure changes are ignored.
 */
package app.alvotor.importer2;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

class EvneRenModelListener implements TreeModelListener {
	final AlvotorExportDialog dialog;
	
	EvneRenModelListener(AlvotorExportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void treeStructureChanged(TreeModelEvent event){
	}

	@Override
	public void treeNodesInserted(TreeModelEvent event){
	}

	@Override
	public void treeNodesRemoved(TreeModelEvent event){
	}

	@Override
	public void treeNodesChanged(TreeModelEvent event){
		// A node change can alter the selected diagram, so the OK state is recomputed without a
		// message.
		dialog.validateInput(false);
	}
}
