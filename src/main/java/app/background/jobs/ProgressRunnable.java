/*
 * Adapts a ProgressJob to the JFace IRunnableWithProgress used by ProgressRunner. It opens an
 * indeterminate task named after the job and mirrors each current-job-name change into the
 * monitor's subtask through a SubTaskListener. It then runs the job and closes the task.
 */
package app.background.jobs;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

import app.util.Logger;

class ProgressRunnable implements IRunnableWithProgress {
	final ProgressRunner outer;

	ProgressRunnable(ProgressRunner progressRunner) {
		this.outer = progressRunner;
	}

	public void run(final IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		
		// A listener is added for this run and removed when the run ends.
		final SubTaskListener listener = new SubTaskListener(this, monitor);
		outer.job.getChangeSupport().addPropertyChangeListener(ProgressJob.JOB_NAME_PROPERTY, listener);

		// -1 is IProgressMonitor.UNKNOWN, which gives an indeterminate bar because the job reports
		// no amount of work.
		monitor.beginTask(outer.job.getName(), -1);
		
		// Shows the step name current before the run starts; this is null if the job has not set
		// one yet.
		monitor.subTask(outer.job.getCurrentJobName());

		try {
			outer.job.run();
		} catch (Throwable t) {
			Logger.error(t);
			outer.job.setSuccess(false);
		} finally {
			outer.job.getChangeSupport().removePropertyChangeListener(ProgressJob.JOB_NAME_PROPERTY, listener);
		}
		monitor.done();
	}
}
