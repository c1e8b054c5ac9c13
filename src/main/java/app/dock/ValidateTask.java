/*
 * Runnable that validates the owner of the queue's host panel; the queue schedules it when it
 * drains.
 */
package app.dock;

class ValidateTask implements Runnable {
	final AnimationQueue owner;

	ValidateTask(AnimationQueue owner) {
		this.owner = owner;
	}

	public void run() {
		owner.getHost().getOwner().validate();
	}
}
