package app.ui.eclipse;

import org.eclipse.swt.widgets.Display;

import app.eclipse.integration.ErrorLog;

/**
 * Use this to invoke the progress monitor, in order to execute our's.
 * 
 */
public class ProgressTaskRunner {
	/**
	 * Call this to launch a progress monitor to execute the requested task.
	 * 
	 * @param currentProgressTask
	 *            Current task to be executed.
	 */
	public static void runWithProgress(ProgressTask currentProgressTask) {
		try {
			Display currentDisplay = Display.getCurrent();

			// SWT work must run on the UI thread, so calls from other threads go through syncExec,
			// which blocks until the dialog finishes.
			if (currentDisplay == null) { // Called from another thread, launch
											// sync.
				currentDisplay = Display.getDefault();
				currentDisplay.syncExec(new ProgressDialogRunnable(
						currentProgressTask, currentDisplay));
			} else
				new ProgressDialogRunnable(currentProgressTask, currentDisplay)
						.run();
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}
}
