/*
 * Updates the OK button on every edit of the path text, disabling it while the text names an
 * existing directory.
 */
package app.alvotor.importer2;

import java.io.File;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ExportFilePathListener implements DocumentListener {
	final AlvotorExportDialog dialog;
	
	ExportFilePathListener(AlvotorExportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void removeUpdate(DocumentEvent event){
		updateButtonState(event);
	}

	public void insertUpdate(DocumentEvent event){
		updateButtonState(event);
	}

	public void changedUpdate(DocumentEvent event){
		updateButtonState(event);
	}

	private void updateButtonState(DocumentEvent event){
		try	{
			// Reads the full document text rather than the changed part. An empty path gives new
			// File(""), which is not a directory, so OK stays enabled; onOk's validation rejects
			// it later.
			String path = event.getDocument().getText(0, event.getDocument().getLength());
			File file = new File(path);
			dialog.getOkButton().setEnabled(!file.isDirectory());
		}
		catch (Exception ex){
			// If the text cannot be read, OK is disabled.
			dialog.getOkButton().setEnabled(false);
		}
	}
}
