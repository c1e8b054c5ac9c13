package app.viewpoint;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.text.BasePanel;
import app.model.ViewpointDescription;

/**
 * A <code>DocumentListener</code> instantiated to update the
 * description of a <code>ViewpointsPanel</code>'s stakeholder when a
 * change is detected in the description editor.
 */
class DescriptionFieldListener implements DocumentListener {
	final ViewpointsPanel panel;

	DescriptionFieldListener(ViewpointsPanel panel) {
		this.panel = panel;
	}

	/*
	 * @see javax.swing.event.DocumentListener#removeUpdate(
	 *          javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent evt) {
		pushDescription();
	}

	/*
	 * @see javax.swing.event.DocumentListener#insertUpdate(
	 *          javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent evt) {
		pushDescription();
	}

	/*
	 * @see javax.swing.event.DocumentListener#changedUpdate(
	 *          javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent evt) {
		pushDescription();
	}

	/**
	 * Called to push a new description to the stakeholder being edited.
	 */
	private void pushDescription() {
		// ignore changes made while the panel is populating its fields
		if (this.panel.isUpdating())
			return;

		// get the description
		final BasePanel descEdit = this.panel.descriptionEditor.getEditor();
		final String heading = descEdit.getHeading(true);
		final String body = descEdit.getBody(true);
		
		// update the description in the model
		if (heading == null && body == null) {
			this.panel.getStakeholder().setDescription(null);
		} else {
			// An existing description object is changed in place; a new one is created only if the
			// stakeholder had none.
			ViewpointDescription viewpointDesc = this.panel.getStakeholder().description();
			if (viewpointDesc == null) {
				this.panel.getStakeholder().setDescription(
						new ViewpointDescription(heading, body));
			} else {
				viewpointDesc.setHeading(heading);
				viewpointDesc.setBody(body);
			}
		}
	}
}
