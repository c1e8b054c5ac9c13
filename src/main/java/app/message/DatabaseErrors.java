/*
 * Holds the database generation error message under the DB prefix. getInstance reuses the weakly
 * held instance while it is still reachable and otherwise builds a new one. The constructor is
 * public, so other code may also create instances directly.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class DatabaseErrors extends ErrorCodeExporter {

	private static WeakReference<DatabaseErrors> instance;

	public DatabaseErrors() {
		super(ErrorPrefix.DB);
	}

	public static synchronized DatabaseErrors getInstance() {
		DatabaseErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<DatabaseErrors>(r = new DatabaseErrors());
		}
		return r;
	}

	public final ErrorMessage noPhysicalEntity = new ErrorMessage("DB0001", "Generate Database",
			"Fail to generate datbase due to no physical entity in the project.", 0);

}
