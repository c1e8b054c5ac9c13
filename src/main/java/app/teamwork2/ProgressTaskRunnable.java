package app.teamwork2;

import app.util.Logger;

/**
 * Worker body for ProgressTask: runs runAction with the stored adapter, publishes the value it
 * returns and marks the task finished.
 */
class ProgressTaskRunnable implements Runnable {
	final ProgressTask task;

	ProgressTaskRunnable(ProgressTask task) {
		this.task = task;
	}

	public void run() {
		Logger.debug("p_action start " + this.getClass());
		task.result = task.runAction(task.progressMonitor);
		Logger.debug("p_action end " + task.result);
		Logger.debug("_progessPane " + task.progressPane);
		if (task.progressPane != null) {
			Logger.debug(task.progressPane.isVisible() + " "
					+ task.progressPane.isShowing());
		}
		// Written after result, so a thread that sees finished as true also sees the result.
		task.finished = true;
		Logger.debug("_actionFisished ");
	}
}
