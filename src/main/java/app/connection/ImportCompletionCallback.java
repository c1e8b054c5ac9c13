/*
 * Done callback for the dialog's import: it closes the dialog once result handling ends.
 */
package app.connection;

class ImportCompletionCallback implements DoneCallback {
	final ImportProjectPanel owner;

	ImportCompletionCallback(ImportProjectPanel owner) { this.owner = owner; }
	
	public void onDone() {
		owner.finishDialog();
	}
}
