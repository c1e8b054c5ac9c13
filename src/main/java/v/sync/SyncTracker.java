package v.sync;

import java.io.File;

import app.settings2.AppDirectories;

/**
 * Follows the data folder of the open project: update is called after the folder changes, and
 * makes the new folder so that the data written for the project has its place.
 */
public class SyncTracker {

	private static final SyncTracker instance = new SyncTracker();

	private File directory;

	public static SyncTracker getInstance() {
		return instance;
	}

	public synchronized void update() {
		directory = AppDirectories.getDataDirectory();
		directory.mkdirs();
	}
}
