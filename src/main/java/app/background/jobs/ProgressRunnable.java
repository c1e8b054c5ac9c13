package app.background.jobs;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

import app.util.Logger;

/**
 * Reports the job's name and subtasks to the monitor while the job runs.
 */
class ProgressRunnable implements IRunnableWithProgress {
	final ProgressRunner outer;

	ProgressRunnable(ProgressRunner progressRunner) {
		this.outer = progressRunner;
	}

	public void run(final IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		
		// A listener is added on every run and never removed, so a job run twice updates both
		// monitors.
		outer.job.getChangeSupport().addPropertyChangeListener(ProgressJob.JOB_NAME_PROPERTY, new SubTaskListener(this, monitor));

		// Passing -1 means the total amount of work is unknown.
		monitor.beginTask(outer.job.getName(), -1);
		
		monitor.subTask(outer.job.getCurrentJobName());

		try {
			outer.job.run();
		} catch (Throwable t) {
			Logger.error(t);
			outer.job.setSuccess(false);
		}
		monitor.done();
	}
}
