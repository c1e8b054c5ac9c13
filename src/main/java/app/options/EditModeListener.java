/*
 * Writes the edit-mode check box's current state to the options on every item event, reading the
 * box rather than the event.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EditModeListener
implements ItemListener {

	final EnvironmentPanel owner;

	EditModeListener(EnvironmentPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_SHOW_EDIT_MODE_WHEN_SELECT_SHAPE",
				new Boolean(owner.showEditModeBox.isSelected()));
	}
}
