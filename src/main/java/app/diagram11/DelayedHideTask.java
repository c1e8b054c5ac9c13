package app.diagram11;

/**
 * After a ten second wait, restores saved state and toggles the panel, if still the pending hide.
 */
class DelayedHideTask implements Runnable {

	final BadgeDisplay owner;

	DelayedHideTask(BadgeDisplay owner) {

		this.owner = owner;

	}

	@Override
	public void run() {

		try {
			Thread.sleep(10 * 1000);
		} catch (InterruptedException ignore) {
		}
		// A newer task replaces saveTask, so only the latest scheduled task acts.
		if (this == owner.saveTask) {
			owner.setSaveType(owner.pendingSaveType);
			owner.setStatusAction(owner.pendingAction);
			owner.setStatusText(owner.pendingText);
			owner.saveTask = null;
		}

	}

}
