package app.alvotor.importer2;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import app.diagram.Diagram2;
import app.tree.TreeHelper;

/**
 * Shows the diagram selected in the diagram tree in the preview, and recomputes the OK button
 * state; a node that is not a diagram clears the preview.
 */
class EvneRenSelectionListener implements TreeSelectionListener {
	final AlvotorExportDialog dialog;

	EvneRenSelectionListener(AlvotorExportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void valueChanged(TreeSelectionEvent event){
		Object[] selected = TreeHelper.getInstance().getSelectedObjects(dialog.evneRen);
		Diagram2 diagram = null;
		if (selected != null && selected.length > 0 && selected[0] instanceof Diagram2)
			diagram = (Diagram2)selected[0];
		dialog.diagramPanel.setNode(diagram);
		dialog.validateInput(false);
	}
}
