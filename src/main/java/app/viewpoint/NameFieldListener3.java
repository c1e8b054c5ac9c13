package app.viewpoint;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.model.Stakeholder;

/**
 * A <code>DocumentListener</code> instantiated to update the name of a
 * <code>ViewpointsPanel</code>'s stakeholder when a change is
 * detected on the field.
 */
class NameFieldListener3 implements DocumentListener {
	final ViewpointsPanel panel;

	NameFieldListener3(ViewpointsPanel panel) {
		this.panel = panel;
	}

	/*
	 * @see javax.swing.event.DocumentListener#removeUpdate(
	 *          javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent evt) {
		pushName();
	}

	/*
	 * @see javax.swing.event.DocumentListener#insertUpdate(
	 *          javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent evt) {
		pushName();
	}

	/*
	 * @see javax.swing.event.DocumentListener#changedUpdate(
	 *          javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent evt) {
		pushName();
	}

	/**
	 * Called to push a new name value to the stakeholder being edited.
	 */
	private void pushName() {
		if (this.panel.isUpdating())
			return;
		
		// Assumes a stakeholder is loaded; the listener is only attached after one has been.
		Stakeholder stakeholder = this.panel.getStakeholder();
		stakeholder.setName(this.panel.nameField.getText());
	}
}
