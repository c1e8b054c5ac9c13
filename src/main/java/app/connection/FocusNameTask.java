/*
 * Puts keyboard focus on the dialog's project name field and selects all of its text so it can be
 * typed over.
 */
package app.connection;

class FocusNameTask implements Runnable {
	final ImportProjectPanel owner;

	FocusNameTask(ImportProjectPanel owner) { this.owner = owner; }
	
	public void run() {
		owner.importHelper.getNameField().requestFocus();
		owner.importHelper.getNameField().selectAll();
	}
}
