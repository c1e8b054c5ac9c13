/*
 * A progress listener that ignores every event. runImport uses it so that nothing is reported
 * through the listener.
 */
package app.connection;

import java.awt.Component;

import teamwork.ui.ProgressListener;

final class NoOpCallbacks implements ProgressListener {
	public void showInfo(Component progressDialog, String message) {
	}
	public void showError(Component progressDialog, String message) {
	}
	public void onChanged() {
	}
	public void onRefresh() {
	}
}
