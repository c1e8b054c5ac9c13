package app.importer3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.task.BackgroundTask;

public class ProgressTrackerTest
{
	@Test
	public void subStepsFillTheirShareOfTheTaskProgressAndStopThere()
	{
		BackgroundTask task = new BackgroundTask()
		{
			@Override
			public void execute()
			{
			}
		};
		task.setMaxProgress(100);
		task.setProgress(20);
		ProgressTracker tracker = new ProgressTracker(task, 40);
		tracker.expandRange();
		tracker.expandRange();
		tracker.advance();
		assertEquals(30, task.getProgress());
		for (int i = 0; i < 6; i++)
		{
			tracker.advance();
		}
		assertEquals(60, task.getProgress());
	}
}
