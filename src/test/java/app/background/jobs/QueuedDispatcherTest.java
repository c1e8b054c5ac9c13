package app.background.jobs;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class QueuedDispatcherTest {

	/** A queued job that fails does not stop the jobs queued after it. */
	@Test
	public void aFailingJobLeavesTheQueueRunning() throws Exception {
		QueuedDispatcher dispatcher = new QueuedDispatcher();
		dispatcher.dispatch(new Runnable() {
			public void run() {
				throw new IllegalStateException("the job fails");
			}
		});
		final CountDownLatch ran = new CountDownLatch(1);
		dispatcher.dispatch(new Runnable() {
			public void run() {
				ran.countDown();
			}
		});
		assertTrue(ran.await(10, TimeUnit.SECONDS));
	}
}
