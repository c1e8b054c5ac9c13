/*
 * Reacts to the project checkbox: when it is ticked, the diagram tree, model tree and preview are
 * disabled; when it is unticked, they are enabled again. Either way the input is re-validated.
 */
package app.alvotor.importer2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExportProjectListener implements ItemListener {
	final AlvotorExportDialog dialog;
	
	ExportProjectListener(AlvotorExportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent event){
		// Only DESELECTED enables the selectors; the tab pane itself stays enabled.
		boolean enabled = event.getStateChange() == ItemEvent.DESELECTED;
		dialog.evneRen.setEnabled(enabled);
		dialog.modelTree.setEnabled(enabled);
		dialog.diagramPanel.setEnabled(enabled);
		dialog.validateInput(false);			
	}
}
