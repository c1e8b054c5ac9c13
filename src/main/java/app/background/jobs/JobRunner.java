/*
 * Single shared entry point that sends work to the SWT UI thread, a serial background queue, fresh
 * threads or the Swing event thread, and runs progress jobs together with their sub jobs.
 * getInstance creates the one instance lazily, and its private constructor builds the three
 * dispatchers once. runJob runs a ProgressJob either directly or through a ProgressRunner in a
 * workbench progress dialog, then runs the job's ModelJob sub jobs, and reports the job's own
 * success flag. runCondition evaluates a Condition on the UI thread through ConditionRunnable and
 * ResultHolder.
 */
package app.background.jobs;

import org.eclipse.swt.widgets.Display;

public class JobRunner {

	private static JobRunner instance;
	private DisplayDispatcher syncDispatcher;
	private QueuedDispatcher queueDispatcher;
	private SwingDispatcher swingDispatcher;

	public static JobRunner getInstance() {
		if (instance == null) {
			instance = new JobRunner();
		}

		return instance;
	}

	private JobRunner() {
		super();
		syncDispatcher = new DisplayDispatcher();
		queueDispatcher = new QueuedDispatcher();
		swingDispatcher = new SwingDispatcher();
	}

	public void dispatch(Runnable runnable, boolean async) {
		if (async) {
			// asyncExec queues the runnable on the UI thread and returns at once; the false branch
			// blocks until the runnable has run.
			syncDispatcher.getDisplay().asyncExec(runnable);
		}
		else {
			syncDispatcher.dispatch(runnable);
		}
	}
	
	/**
	 * Neither branch waits for the runnable. true starts a new thread for each call, so there is
	 * no ordering between calls; false appends to the shared queue, which runs entries one at a
	 * time in dispatch order.
	 */
	public void dispatchQueued(Runnable runnable, boolean async) {
		if (async) {
			Thread t = new Thread(runnable);
			t.start();
		}
		else {
			queueDispatcher.dispatch(runnable);
		}

	}

	public void dispatchSwing(Runnable runnable) {
		swingDispatcher.dispatch(runnable);
	}

	/**
	 * This method checks to see whether the specified job can be run
	 * in a progress monitor.  If not then it is run immediately
	 * on the current thread.
	 * 
	 * @param progressJob
	 * @return {@code true} if the job was successfully executed, 
	 * 		otherwise {@code false}
	 */
	public boolean runJob(ProgressJob progressJob) {
		// When AppFlags.enabled is set, the job and then each sub job run in order on the calling
		// thread with no progress dialog, and the result is whatever the job recorded with
		// setSuccess.
		if (app.state.AppFlags.enabled) {
			progressJob.run();
			ModelJob[] subJobs = progressJob.getSubJobs();
			for (int i = 0; i < subJobs.length; i++) {
	            subJobs[i].run();
            }
			return progressJob.isSuccess();
		}
		else {
			// Otherwise the job runs inside a workbench progress dialog. With the flag clear at
			// this check, the dialog is opened from the UI thread via syncExec, so this call
			// blocks until it closes.
			Runnable runner = new ProgressRunner(this, progressJob);
			
			if (!app.state.AppFlags.enabled) {
				Display.getDefault().syncExec(runner);
			}
			else {
				runner.run();
			}
			
			ModelJob[] subJobs = progressJob.getSubJobs();
			for (int i = 0; i < subJobs.length; i++) {
	            // Sub jobs run one by one after the main job, in the order they were added. A
	            // ready sub job goes to the UI thread when the flag is clear, and one that is not
	            // ready runs on the calling thread.
	            if (subJobs[i].isReady()) {
	    			if (!app.state.AppFlags.enabled) {
	    				Display.getDefault().syncExec(subJobs[i]);
	    			}
	    			else {
	    				subJobs[i].run();
	    			}
	            }
	            else {
	                subJobs[i].run();
	            }
            }

			return progressJob.isSuccess();
		}
	}

	public boolean runCondition(Condition condition) {
		ResultHolder holder = new ResultHolder();
		Runnable runnable = new ConditionRunnable(this, holder, condition);
		dispatch(runnable, false);
		// dispatch with async false returns only after the condition ran, either on the UI thread
		// or inline once the display is disposed, so the holder is filled here.
		return holder.getResult();
	}
}
