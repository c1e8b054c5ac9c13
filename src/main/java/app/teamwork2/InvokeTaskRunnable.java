package app.teamwork2;

/**
 * Runs the parent's focusComment; CompletionRunnable posts it to the Swing event thread with
 * invokeLater.
 */
class InvokeTaskRunnable implements Runnable {
	final CompletionRunnable parent;

	InvokeTaskRunnable(CompletionRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		parent.task.focusComment();

	}
}
