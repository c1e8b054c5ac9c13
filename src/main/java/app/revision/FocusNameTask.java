/*
 * Moves focus to the dialog's name field when run later on the event thread.
 */
package app.revision;

class FocusNameTask implements Runnable {
	final CreateBranchDialog owner;

	FocusNameTask(CreateBranchDialog branchDialog) {
		this.owner = branchDialog;
	}

	public void run() {
		owner.nameField.requestFocus();
	}
}
