/*
 * Forwards every insert, removal or attribute change of the URL field to selectByUrl, which
 * selects the matching tree path unless the change came from updateOkState.
 */
package app.branch;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class UrlFieldListener implements DocumentListener {
	final UrlDeleteDialog owner;

	UrlFieldListener(UrlDeleteDialog owner) {
		this.owner = owner;
	}

	public void removeUpdate(DocumentEvent e) {
		owner.selectByUrl();
	}

	public void insertUpdate(DocumentEvent e) {
		owner.selectByUrl();
	}

	public void changedUpdate(DocumentEvent e) {
		owner.selectByUrl();
	}
}
