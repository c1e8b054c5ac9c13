package app.ui.eclipse;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import app.eclipse.integration.ErrorLog;

/**
 * Just a holder for the progress monitor to be used by other runnables that
 * require the actual handle.
 * 
 */
public class ProgressHolder {
	/**
	 * Actual progress monitor handle.
	 */
	IProgressMonitor monitor = null;

	/**
	 * Just runs the task. Nothing fancy about this method simply a holder.
	 * 
	 * @param name
	 *            Task name.
	 * @param workCount
	 *            Total counts.
	 */
	public void runTask(String name, int workCount) {
		Shell shell = null;
		try {
			ProgressTaskRunnable runnable = new ProgressTaskRunnable(this,
					name, workCount);
			Display display = Display.getCurrent();
			shell = new Shell(display); // Create shell, and
			ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(
					shell); // attached
			// The runnable only begins the task and returns, so the dialog can close before worked
			// or done is called.
			progressDialog.run(true, true, runnable);
		} catch (Exception e) {
			ErrorLog.log(e);
		} finally {
			if (shell != null && !shell.isDisposed()) {
				shell.dispose();
			}
		}
	}

	/**
	 * Increments the current progress monitor bar.
	 * 
	 * @param count
	 *            Bar count.
	 */
	public void worked(int count) {
		if (monitor != null) {
			monitor.worked(count);
		}
	}

	/**
	 * Calling this, will close down the current progress monitor.
	 */
	public void done() {
		if (monitor != null) {
			monitor.done();
		}
	}

}
