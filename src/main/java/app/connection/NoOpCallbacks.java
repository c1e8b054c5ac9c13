package app.connection;

import java.awt.Component;

import teamwork.ui.ProgressListener;

/**
 * Silent listener for imports with no dialog: errors are not shown.
 */
final class NoOpCallbacks implements ProgressListener {
	public void onMessage(Component progressDialog, String message) {
	}
	public void onError(Component progressDialog, String message) {
	}
	public void onSuccess() {
	}
	public void onCancel() {
	}
}
