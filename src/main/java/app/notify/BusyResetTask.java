/*
 * Clears the owning panel's busy flag when the event queue runs it.
 */
package app.notify;

class BusyResetTask implements Runnable
{
	final SelritiaPanel owner;

	BusyResetTask(SelritiaPanel owner) {
		this.owner = owner;
	}

	public void run() {
		owner.busy = false;
	}
}
