package app.ui.eclipse;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import app.eclipse.integration.ErrorLog;

/**
 * Runnable task, so that it can operate nicely inside the internal thread of
 * the Display manager.
 * 
 */
class ProgressDialogRunnable implements Runnable {

	/**
	 * Task related to our progress dialog.
	 */
	private ProgressTask task;

	private Display display;

	/**
	 * Constructor.
	 * 
	 * @param currentTask
	 *            Getting current task.
	 * @param currentDisplay
	 *            Getting current display object.
	 */
	public ProgressDialogRunnable(ProgressTask currentTask, Display currentDisplay) {
		task = currentTask;
		display = currentDisplay;
	}

	/**
	 * Actual methods that does the contents inside the Display internal/main
	 * thread. Task is done by this thread.
	 */

	public void run() {
		// A new shell is created for every run and is disposed when the run ends.
		Shell shell = new Shell(display); // Create shell, and
		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(shell); // attached
																					// to
																					// Eclipse
																					// progress
																					// monitor.
		try {
			// fork is true, so the task runs outside the UI thread; cancelable is false, so no
			// cancel button is shown.
			progressDialog.run(true, false, task);
		} catch (Exception e) {
			ErrorLog.log(e);
		} finally {
			shell.dispose();
		}
	}

}
