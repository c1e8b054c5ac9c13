/*
 * Holds the UP-prefixed message shown when an update cannot write to a directory; {0} sits on its
 * own line between two newlines. getInstance serves a weakly cached instance and rebuilds it once
 * collected.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class UpdateErrors extends ErrorCodeExporter {

	private static WeakReference<UpdateErrors> instance;

	private UpdateErrors() {
		super(ErrorPrefix.UP);
	}

	public static synchronized UpdateErrors getInstance() {
		UpdateErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<UpdateErrors>(r = new UpdateErrors());
		}
		return r;
	}

	public final ErrorMessage noWritePermission = new ErrorMessage(
			"UP0001", "Update",
			"You have no write permissions for the following directory:\n{0}\n"
					+ "Please make sure you have write permission before updating.",
			0);

}
