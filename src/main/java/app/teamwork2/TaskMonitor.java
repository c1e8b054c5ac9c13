package app.teamwork2;

import app.branch.DialogModel;
import app.util.Logger;

/**
 * Dialog model used by ProgressTask. startWork blocks until the task has a non-null result or is
 * finished, and the dialog offers neither an OK nor a Cancel button.
 */
class TaskMonitor implements DialogModel {
	static final long POLL_INTERVAL_MS = 500;
	final ProgressTask task;

	TaskMonitor(ProgressTask task) {
		this.task = task;
	}

	public void startWork() {
		// Checking finished as well lets a task that returns null still end the wait.
		while (task.result == null && !task.finished) {
			try {
				Thread.sleep(POLL_INTERVAL_MS);
			} catch (InterruptedException ex) {
				Logger.debug(ex);
			}
		}
	}

	public void cancelPressed() {
		task.cancelled = true;
	}

	/**
	 * Returns the mnemonic that is used for OK button.
	 * 
	 * @return OK button mnemonic.
	 */
	public char getOkMnemonic() {
		return '\0';
	}

	public String getOkLabel() {
		return null;
	}

	public boolean hasCancel() {
		return false;
	}

	public boolean hasOk() {
		return false;
	}

	public void okPressed() {
	}
}
