/*
 * Holds the LV-prefixed message, titled Error, that rejects an empty view name. getInstance serves
 * a weakly cached instance and builds a new one once the old one is collected.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class ViewErrors extends ErrorCodeExporter {

	private static WeakReference<ViewErrors> instance;

	private ViewErrors() {
		super(ErrorPrefix.LV);
	}

	public static synchronized ViewErrors getInstance() {
		ViewErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<ViewErrors>(r = new ViewErrors());
		}
		return r;
	}
	
	public final ErrorMessage emptyViewName = new ErrorMessage("LV0001", "Error",
			"View name cannot empty. Please input another name.", 0);
}
