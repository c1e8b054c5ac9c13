/*
 * Selects all of the target field's text and focuses it once the dialog has been shown.
 */
package app.revision;

class SelectUrlTask implements Runnable {
	final CreateBranchDialog owner;

	SelectUrlTask(CreateBranchDialog branchDialog) {
		this.owner = branchDialog;
	}

	public void run() {
		owner.targetField.selectAll();
		owner.targetField.requestFocus();
	}
}
