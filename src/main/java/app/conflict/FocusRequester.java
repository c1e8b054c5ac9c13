/*
 * Gives keyboard focus to the selected page's component when run later on the event queue.
 */
package app.conflict;

class FocusRequester implements Runnable {
	final CommitDialog dialog;

	FocusRequester(CommitDialog aThis) {
		dialog = aThis;
	}

	public void run() {
		dialog.tabs.getSelectedPage().getComponent().requestFocus();
	}
}
