/*
 * Callback pair fired when an update starts and with its version result.
 */
package app.sync2;

import app.model8.VersionInfo;

public interface UpdateListener {
	void onStart();

	void onResult(VersionInfo info);
}
