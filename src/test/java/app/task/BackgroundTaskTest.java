package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.progress.DefaultTaskOptions;
import app.progress.TaskListener;

public class BackgroundTaskTest
{
	/** Counts steps until cancelled, the way the importers loop. */
	static class CountingTask extends BackgroundTask
	{
		int steps;

		@Override
		public void execute()
		{
			begin();
			setMaximum(10);
			while (!isCancelled() && steps < 10)
			{
				setProgress(++steps);
			}
		}
	}

	/** Records on which thread the end and a cancel reach the listener. */
	static class Recorder implements TaskListener
	{
		final List<String> events = new ArrayList<String>();

		public void onStarted(Task task) { events.add("started"); }
		public void onIdle(Task task) {}
		public void onUpdated(Task task) {}
		public void onStepStarted(Task task) {}
		public void onStepFinished(Task task) {}
		public void onStepCanceled(Task task) {}
		public void onFinishedLog(Task task) { events.add("finished edt=" + SwingUtilities.isEventDispatchThread()); }
		public void onCanceled(Task task) { events.add("canceled edt=" + SwingUtilities.isEventDispatchThread()); }
		public void onPaused(Task task) {}
		public void onMessage(Task task, String message) {}
		public void onWarning(Task task, String message) {}
		public void onFlag(Task task, boolean warning) {}
	}

	@Test
	public void taskRunnerWaitsOnTheLockUntilTheTaskFinishedOnItsThread() throws Exception
	{
		CountingTask task = new CountingTask();
		Recorder recorder = new Recorder();
		task.addTaskListener(recorder);
		TaskRunner.run(task, new Object(), new DefaultTaskOptions());
		assertTrue(task.isCompleted());
		assertEquals(10, task.getProgress());
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		assertEquals("[started, finished edt=true]", recorder.events.toString());
	}

	@Test
	public void aTaskThatThrowsOnItsThreadHasNotSucceeded() throws Exception
	{
		BackgroundTask task = new BackgroundTask()
		{
			@Override
			public void execute()
			{
				throw new IllegalStateException("the work broke");
			}
		};
		task.start();
		for (int i = 0; i < 500 && !task.isCompleted(); i++)
		{
			Thread.sleep(10);
		}
		assertTrue(task.isCompleted());
		assertFalse(task.isSucceeded());
	}
}
