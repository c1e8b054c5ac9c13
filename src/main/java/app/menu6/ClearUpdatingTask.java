package app.menu6;

/**
 * Clears updating flag on a later event queue cycle
 */
class ClearUpdatingTask implements Runnable {

	final ActionComboBox owner;
	
	ClearUpdatingTask(ActionComboBox owner) {
		this.owner = owner;
	}

	public void run() {
		// Runs on the event thread after the queued selection events, so those events see the flag
		// still set.
		owner.updating = false;
	}

}
