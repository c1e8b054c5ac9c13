/*
 * Runs a wall-clock progress animation on its own thread and drives the hooks of child
 * ProgressThreads from that same thread. run sets a start time that includes startDelay and an end
 * time steps*stepDelay later. It starts the registered start threads, waits out the delay, then
 * reports the elapsed step to itself and each child every stepDelay until the end time. A cancel
 * request stops the run at its next check and calls onCancel on all of them instead of completing.
 * A normal end calls onComplete and the finish tasks, first for this thread and then for each
 * child. Registration calls should happen before start.
 */
package app.license.ui;

import java.awt.Component;
import java.util.Vector;

import app.util.Logger;

public abstract class ProgressThread extends Thread {
	private int progress;
	private final Component component;
	private final int steps;
	private final long stepDelay;
	private boolean cancelled;
	private Vector<Runnable> finishTasks = new Vector<Runnable>();
	private final long startDelay;
	private Vector<ProgressThread> children = new Vector<ProgressThread>();
	private Vector<Thread> startThreads = new Vector<Thread>();
	private long startTime;
	private long endTime;
	private long duration;

	/**
	 * finishTask may be empty or null; addFinishTasks skips a null array.
	 */
	public ProgressThread(Component component, int steps, long stepDelay, long startDelay, Runnable... finishTask) {
		this.component = component;
		this.steps = steps;
		this.stepDelay = stepDelay;
		this.startDelay = startDelay;
		progress = 0;
		addFinishTasks(finishTask);
	}

	public Vector<Runnable> getFinishTasks() {
		return finishTasks;
	}

	public Component getComponent() {
		return component;
	}

	public void addStartThreads(Thread... threads) {
		if(threads != null) {
			synchronized (startThreads) {
				for(Thread thread : threads)
					startThreads.add(thread);
			}
		}
	}
	public void addChildren(ProgressThread... percent) {
		if(percent != null) {
			synchronized (children) {
				for(ProgressThread progressThread : percent)
					children.add(progressThread);
			}
		}
	}

	public void addFinishTasks(Runnable... runnables) {
		if(runnables != null) {
			synchronized (finishTasks) {
				for(Runnable runnable : runnables)
					finishTasks.add(runnable);
			}
		}
	}

	@Override
	public void run() {
		// startTime is placed after the start delay, so progress counts from when the delay ends
		// and not from when run begins.
		startTime = System.currentTimeMillis()+startDelay;
		// With steps 10 and stepDelay 100, duration is 1000 ms and the loop ends about one second
		// after the delay.
		duration  = steps*stepDelay;
		endTime   = startTime + duration;
		// Children receive this thread's component in onStart but their own component in
		// onProgress and onComplete.
		onStart(component, steps);
		synchronized (children) {
			for (ProgressThread child : children) {
				child.onStart(component, steps);
			}
		}
		if(cancelled) {
			onCancel();
			synchronized (children) {
				for (ProgressThread child : children) {
					child.onCancel();
				}
			}
			return;
		}
		try {
			if(startDelay > 0) {
				sleep(startDelay);
			}
			if(cancelled) {
				onCancel();
				synchronized (children) {
					for (ProgressThread child : children) {
						child.onCancel();
					}
				}
				return;
			}
			while(true) {
				if(cancelled) {
					onCancel();
					synchronized (children) {
						for (ProgressThread child : children) {
							child.onCancel();
						}
					}
					return;
				}
				long now =  System.currentTimeMillis();
				if(now>endTime) {
					break;
				}
				// Elapsed time becomes a whole step: 250 ms into a 1000 ms run of 10 steps gives
				// 2.5, truncated to 2.
				progress = (int)(((double)(now-startTime)/(double)duration)*steps);
				if(progress>steps) {
					break;
				}
				onProgress(component, progress, steps);
				synchronized (children) {
					for (ProgressThread child : children) {
						child.onProgress(child.getComponent(), progress, steps);
					}
				}
				if(cancelled) {
					onCancel();
					synchronized (children) {
						for (ProgressThread child : children) {
							child.onCancel();
						}
					}
					return;
				}
				sleep(stepDelay);
			}

		} catch (Throwable e) {
			Logger.logError(e);
		}
		onComplete(component, steps);
		synchronized (finishTasks) {
			for (Runnable runnable : finishTasks) {
				runnable.run();
			}
		}
		// Each child completes with its own component and then runs its own finish tasks under
		// that list's lock.
		for (ProgressThread child : children) {
			child.onComplete(child.getComponent(), steps);
			synchronized (child.getFinishTasks()) {
				for (Runnable runnable : child.getFinishTasks()) {
					runnable.run();
				}
			}
		}
	}


	protected abstract void onProgress(Component component, int progress, int steps);
	public abstract void onComplete(Component component, int steps);
	protected void onStart(Component component, int steps) {
		synchronized (startThreads) {
			for (Thread thread : startThreads) {
				thread.start();
			}
		}
	}
	protected void onCancel(){}
	/**
	 * Only sets the flag; run notices it at its next check, so during the start delay or a step
	 * sleep the cancel waits until the sleep ends.
	 */
	public void cancel() {
		this.cancelled=true;

	}

}
