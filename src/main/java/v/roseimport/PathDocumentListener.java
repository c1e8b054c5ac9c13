package v.roseimport;

import java.io.File;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 *  document listener
 * 
 */
class PathDocumentListener implements DocumentListener {

	private final RoseImportPanel panel;

	/**
	 * Keeps the OK button enabled only while the typed text names an existing file or directory.
	 */
	PathDocumentListener(RoseImportPanel panel) {
		this.panel = panel;
	}

	/**
	 *  remove update
	 * 
	 * @param e documentEvent
	 */
	public void removeUpdate(DocumentEvent e) {
		updateButtonState(e);
	}

	/**
	 *  insert update
	 * 
	 * @param e documentEvent
	 */
	public void insertUpdate(DocumentEvent e) {
		updateButtonState(e);
	}

	/**
	 *  changed update
	 * 
	 * @param e documentEvent
	 */
	public void changedUpdate(DocumentEvent e) {
		updateButtonState(e);
	}

	/**
	 *  update button state
	 * 
	 * @param e documentEvent
	 */
	private void updateButtonState(DocumentEvent e) {
		try {
			// Reads the whole document on each edit, since the event carries only the changed
			// part.
			String pathText = e.getDocument().getText(0, e.getDocument().getLength());
			File filePath = new File(pathText);
			panel.okButton.setEnabled(filePath.exists());
		} catch (Exception ex) {
			// If the text cannot be read or the file checked, OK is disabled rather than left in
			// an unknown state.
			panel.okButton.setEnabled(false);
		}

	}

}
