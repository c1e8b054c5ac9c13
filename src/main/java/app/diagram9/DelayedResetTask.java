/*
 * Waits one second, then records the delayed-reset action (-3) with mode 1 on the owning
 * KeyShortcutMonitor.
 */
package app.diagram9;

class DelayedResetTask implements Runnable {
	final KeyShortcutMonitor owner;

	DelayedResetTask(final KeyShortcutMonitor owner) {
		this.owner = owner;

	}

	public void run() {
		try {
			Thread.sleep(1000L);
		} catch (Exception e) {
			// ignore
		}
		owner.recordKey(-3, 1);
	}
}
