/*
 * Background thread that only calls its owner's syncWithEditor.
 */
package app.up;

class SyncThread extends Thread {
	final UmlUpdateHandler owner;
	
	SyncThread(UmlUpdateHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.syncWithEditor();
	}
}
