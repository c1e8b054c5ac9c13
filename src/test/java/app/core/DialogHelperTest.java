package app.core;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.task.BackgroundTask;

public class DialogHelperTest {

	/** A task run for a window is done when the call returns, so the caller may read its result. */
	@Test(timeout = 20000)
	public void taskRunForAWindowHasEndedWhenTheCallReturns() {
		final boolean[] done = new boolean[1];
		BackgroundTask task = new BackgroundTask() {
			public void execute() {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				done[0] = true;
			}
		};
		DialogHelper.runTask(null, task, new Object(), true);
		assertTrue(done[0]);
	}
}
