/*
 * Holds the GL-prefixed duplicate message, whose text takes {0} and {1} to name what could not be
 * duplicated. The instance is cached weakly and rebuilt by getInstance when collected.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class GeneralErrors extends ErrorCodeExporter {

	private static WeakReference<GeneralErrors> instance;

	private GeneralErrors() {
		super(ErrorPrefix.GL);
	}

	public static synchronized GeneralErrors getInstance() {
		GeneralErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<GeneralErrors>(r = new GeneralErrors());
		}
		return r;
	}


	public final ErrorMessage duplicate = new ErrorMessage("GL0002", "Duplicate",
			"{0} \"{1}\" cannot be duplicated.", 2);
	
}
