/*
 * Opens the active workbench window's progress dialog around a ProgressRunnable for its job.
 * JobRunner.runJob creates it and runs it either on the UI thread or inline.
 */
package app.background.jobs;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.lang.reflect.InvocationTargetException;

import app.util.Logger;

class ProgressRunner implements Runnable {

	final JobRunner runner;
	final ProgressJob job;

	ProgressRunner(JobRunner jobRunner, ProgressJob progressJob) {
		this.runner = jobRunner;
		this.job = progressJob;
	}

	public void run() {
		try {
			// fork true runs the job off the UI thread while the window shows progress, and
			// cancelable false offers no cancel. Exceptions are only logged, so callers learn of a
			// failure only through the job's isSuccess.
			VPSDEECPlugin.getActiveWorkbenchWindow().run(true, false, new ProgressRunnable(this));
		} catch (InvocationTargetException e) {
			Logger.error(e);
		} catch (InterruptedException e) {
			Logger.error(e);
		}
	}
}
