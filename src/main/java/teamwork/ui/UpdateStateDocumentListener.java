/*
 * Recomputes the Merge button on every insert, removal or attribute change in a revision field's
 * text; one instance serves both fields.
 */
package teamwork.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class UpdateStateDocumentListener implements DocumentListener {
	final AbstractUrlMergeDialog owner;
	UpdateStateDocumentListener(AbstractUrlMergeDialog owner) {
		this.owner = owner;
	}
	public void removeUpdate(DocumentEvent e) {
		owner.updateMergeButton();
	}
	public void insertUpdate(DocumentEvent e) {
		owner.updateMergeButton();
	}
	public void changedUpdate(DocumentEvent e) {
		owner.updateMergeButton();
	}
}
