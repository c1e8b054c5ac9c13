package app.menu6;

/**
 * Clear the updating flag on a later event queue cycle
 */
class EditableComboBoxResetTask implements Runnable {

	final EditableComboBox owner;
	
	EditableComboBoxResetTask(EditableComboBox owner) {
		this.owner = owner;
	}

	public void run() {
		// Lets selection events write to the binding again once pending events are handled.
		owner.updating = false;
	}

}
