/*
 * Holds the RF-prefixed message reporting a project found missing, served from a weakly cached
 * instance. The text spans three lines and takes {0} for what was being checked and {1} for what
 * is missing.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class MissingProjectErrors extends ErrorCodeExporter {

	private static WeakReference<MissingProjectErrors> instance;

	private MissingProjectErrors() {
		super(ErrorPrefix.RF);
	}

	public static synchronized MissingProjectErrors getInstance() {
		MissingProjectErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<MissingProjectErrors>(r = new MissingProjectErrors());
		}
		return r;
	}

	public final ErrorMessage projectMissing = new ErrorMessage("RF0001", "", "A project is found missing during our checking.\n"
			+ "Checking: {0}\nMissing: {1}",
			2);

}
