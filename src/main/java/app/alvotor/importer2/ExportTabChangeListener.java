package app.alvotor.importer2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Changing tabs switches between diagram and model checks, so OK is revalidated.
 */
class ExportTabChangeListener implements ChangeListener {
	final AlvotorExportDialog dialog;
	
	ExportTabChangeListener(AlvotorExportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void stateChanged(ChangeEvent event){
		dialog.validateInput(false);
	}
}
