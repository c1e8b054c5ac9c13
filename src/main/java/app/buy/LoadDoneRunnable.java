/*
 * Focuses the revision panel's revision bar, then has the compare panel load the diff for the
 * stored revision index.
 */
package app.buy;

class LoadDoneRunnable implements Runnable {

	final RevisionPanel panel;
	final int index;

	final RemoteComparePane owner;
	
	LoadDoneRunnable(RemoteComparePane owner, RevisionPanel panel, int index) {
		this.owner = owner;
		this.panel = panel;
		this.index = index;
	}

	public void run() {
		this.panel.focusRevisionBar();
		this.owner.owner.loadDiff(this.index);
	}
}
