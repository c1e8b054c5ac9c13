/*
 * When run, moves keyboard focus to the owning commit dialog's comment area.
 */
package app.branch;

class FocusRequestTask implements Runnable {
	final CommitDialog owner;

	FocusRequestTask(CommitDialog owner) {
		this.owner = owner;
	}

	public void run() {
		owner.commentArea.requestFocus();
	}
}
