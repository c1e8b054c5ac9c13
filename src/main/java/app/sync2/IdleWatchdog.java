package app.sync2;

import teamwork.ui.ProjectItem;

// Base for probes guarded by a 90-second timer: the timer starts with a watch,
// is restarted by touch and is stopped once resolving ends.
public abstract class IdleWatchdog implements CloseButtonListener {

	/**
	 * In milliseconds, so 90000 is 90 seconds.
	 */
	private static final int idleTimeout = 90000;

	// Restarted by touch; stopped once resolving ends.
	private javax.swing.Timer timer;

	// Resolves the item, or returns null when there is nothing to act on.
	protected abstract String resolve(ProjectItem item);

	// Starts the timer. Returns false when the item is not applicable.
	public boolean startWatch(ProjectItem item) {
		// No timer is created for an inapplicable item, so an earlier timer stays in place.
		if (!isApplicable(item)) return false;
		// Each call replaces the field, so only the latest timer can be stopped or restarted.
		timer = new javax.swing.Timer(idleTimeout, new ButtonHandler(this, item));
		timer.start();
		return true;
	}

	// Resolves the item; stops the timer when asked to or when nothing resolves.
	public String resolveOrStop(ProjectItem item, boolean attentionAnywhere) {
		String result = resolve(item);
		// A non-null result keeps the timer running unless attention is asked for.
		if ((attentionAnywhere || result == null) && timer != null) timer.stop();
		return result;
	}

	// Resolves the current state; stops the timer when nothing resolves.
	public String check(ProjectItem item) {
		String result = resolveCurrent(item);
		if (result == null && timer != null) timer.stop();
		return result;
	}

	// Restarts the timer.
	public void touch(ProjectItem item) {
		// Does nothing before startWatch has created a timer.
		if (timer != null) timer.restart();
	}

	// The tree actions of the project state, each on the watchdog step it names.
	public boolean canEdit(ProjectItem item) {
		return isApplicable(item);
	}

	public boolean canDelete(ProjectItem item) {
		return startWatch(item);
	}

	public String titleFor(ProjectItem item, boolean includeStateMarker) {
		return resolveOrStop(item, includeStateMarker);
	}

	public String tooltipFor(ProjectItem item) {
		return check(item);
	}

	public void perform(ProjectItem item) {
		touch(item);
	}

	public String labelFor(ProjectItem item) {
		return resolveCurrent(item);
	}

	public boolean lock(ProjectItem item) {
		return startWatch(item);
	}

	public boolean requestLock(ProjectItem item) {
		return startWatch(item);
	}

	public boolean tryLock(ProjectItem item) {
		return startWatch(item);
	}

	public boolean canLock(ProjectItem item) {
		return startWatch(item);
	}

	public String release(ProjectItem item, boolean stopWatch) {
		return resolveOrStop(item, stopWatch);
	}

	public String refresh(ProjectItem item, boolean stopWatch) {
		return resolveOrStop(item, stopWatch);
	}

	public String refreshItem(ProjectItem item, boolean stopWatch) {
		return resolveOrStop(item, stopWatch);
	}

	public String notifyChange(ProjectItem item, boolean stopWatch) {
		return resolveOrStop(item, stopWatch);
	}

	public String getOwnerOf(ProjectItem item) {
		return check(item);
	}

	public String getNameOf(ProjectItem item) {
		return check(item);
	}

	public String nameOf(ProjectItem item) {
		return check(item);
	}

	public boolean track(ProjectItem item) {
		return startWatch(item);
	}

	public boolean validateCommit(ProjectItem item) {
		return startWatch(item);
	}
}
