/*
 * Re-checks whether OK should be enabled after every insert, removal or attribute change in the
 * path editor's text, so the button follows whether the typed path exists.
 */
package importdialog;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathDocumentListener implements DocumentListener {
	final ImportDialog owner;

	PathDocumentListener(ImportDialog owner) {
		this.owner = owner;
	}

	public void removeUpdate(DocumentEvent e) {
        owner.updateOkEnabled();
	}

	public void insertUpdate(DocumentEvent e) {
        owner.updateOkEnabled();
	}

	public void changedUpdate(DocumentEvent e) {
        owner.updateOkEnabled();
	}
}
