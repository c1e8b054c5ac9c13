/*
 * Selects all text in the from revision field when it gains focus, so typing replaces the old
 * number.
 */
package teamwork.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class SelectAllOnFocusListener implements FocusListener {
	final AbstractUrlMergeDialog owner;
	SelectAllOnFocusListener(AbstractUrlMergeDialog owner) {
		this.owner = owner;
	}
	public void focusGained(FocusEvent e) {
		owner.fromRevisionField.selectAll();
	}
	public void focusLost(FocusEvent e) {
	}
}
