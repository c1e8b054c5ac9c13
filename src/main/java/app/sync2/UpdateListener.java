package app.sync2;

import app.operation.UpdateInfo;

/**
 * Notified when an update starts and when its result is ready.
 */
public interface UpdateListener {
	void onStart();

	void onResult(UpdateInfo info);
}
