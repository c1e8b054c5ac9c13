package app.sync2;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.model8.VersionInfo;

/**
 * Waiting for another user's lock on a project.
 */
public class ProjectLockTest {

	/** A wait for no user of one's own, while another user holds the lock, lasts until the lock is released. */
	@Test
	public void waitWithoutUserEndsWhenTheLockIsReleased() {
		VersionInfo held = new VersionInfo();
		held.setAuthor("ann");
		final VersionInfo[] current = { held };
		final List<BackupListener> listeners = new ArrayList<BackupListener>();
		final ProjectLock lock = new ProjectLock() {
			protected boolean isRelevant(RepositoryRef ref) { return true; }
			protected VersionInfo getCurrentLock() { return current[0]; }
			protected void addListener(BackupListener listener) { listeners.add(listener); }
			protected void removeListener(BackupListener listener) { listeners.remove(listener); }
			protected String getOwnerName() { return null; }
		};
		final boolean[] started = { false };
		lock.setCallback(new UpdateListener() {
			public void onResult(VersionInfo info) {
				// ann's commit ends: the lock goes and the waiting thread is woken
				current[0] = null;
				new Thread(() -> { synchronized (lock) { lock.notifyAll(); } }).start();
			}
			public void onStart() { started[0] = true; }
		});

		lock.waitForRelease(null);

		assertTrue(started[0]);
		assertTrue(listeners.isEmpty());
	}
}
