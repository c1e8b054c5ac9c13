/*
 * Keeps the OK button in step with the path text: after every insert, removal or attribute change
 * it enables OK only when the whole text names an existing regular file.
 */
package app.ui.importdialog;

import java.io.File;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathFieldListener implements DocumentListener {

	final ImportDialog dialog;

	PathFieldListener(ImportDialog importDialog) {
		this.dialog = importDialog;
	}

	public void removeUpdate(DocumentEvent e) {
		this.updatePathState(e);
	}

	public void insertUpdate(DocumentEvent e) {
		this.updatePathState(e);
	}

	public void changedUpdate(DocumentEvent e) {
		this.updatePathState(e);
	}

	private void updatePathState(DocumentEvent e) {
		String newValue = null;
		try {
			// An empty text names no file, so OK turns off; a failure reading the document also
			// disables it.
			newValue = 	e.getDocument().getText(0, e.getDocument().getLength());
			File file = new File(newValue);
			dialog.getOkButton().setEnabled(file.isFile());
		} catch (Exception ex) {
			dialog.getOkButton().setEnabled(false);
		}
	}

}
