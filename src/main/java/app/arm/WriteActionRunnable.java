/*
 * Runnable handed to the command processor that runs its task through the owner's
 * runInWriteAction.
 */
package app.arm;

class WriteActionRunnable implements Runnable {
	final ValueSource task;
	final AppActionRunner _eal;

	WriteActionRunnable(AppActionRunner owner, ValueSource action) {
		_eal = owner;
		task = action;
	}

	public void run() {
		_eal.runInWriteAction(task);
	}
}
