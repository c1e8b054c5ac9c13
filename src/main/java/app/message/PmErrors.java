/*
 * Provides a weakly cached PM-prefixed error exporter with no messages of its own. getInstance
 * returns the live instance, or builds a new one once it has been collected.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorPrefix;

public class PmErrors extends ErrorCodeExporter {
	
	private static WeakReference<PmErrors> instance;
	
	private PmErrors() {
		super(ErrorPrefix.PM);
	}
	
	public static synchronized PmErrors getInstance() {
		PmErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<PmErrors>(r = new PmErrors());
		}
		return r;
	}
	
}
