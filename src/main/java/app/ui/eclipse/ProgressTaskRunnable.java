package app.ui.eclipse;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Runnable task, so that it can operate nicely inside the internal thread of
 * the Display manager. Hands the progress monitor to its holder and begins
 * the task.
 */
class ProgressTaskRunnable implements IRunnableWithProgress {

	/**
	 * Label
	 */
	final String label;

	final int totalWork;

	final ProgressHolder holder;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Holder that receives the progress monitor.
	 * @param label
	 *            Task name.
	 * @param totalWork
	 *            Total work.
	 */
	ProgressTaskRunnable(ProgressHolder parent, String label, int totalWork) {
		this.holder = parent;
		this.label = label;
		this.totalWork = totalWork;
	}

	public void run(IProgressMonitor monitor)
			throws java.lang.reflect.InvocationTargetException,
			java.lang.InterruptedException {

		holder.monitor = monitor;
		// The label gets a fixed "......" suffix.
		monitor.beginTask(label + "......", totalWork);

	}

}
