/*
 * Moves keyboard focus to the relocate dialog's new-URL field; the dialog queues it on the event
 * thread.
 */
package app.branch;

class FocusUrlFieldTask implements Runnable {
	public void run() {
			owner.urlField.requestFocus();
	}
	
	FocusUrlFieldTask(RepositoryRelocateDialog owner) {
		this.owner = owner;
	}
	
	final RepositoryRelocateDialog owner;
}
