/*
 * Holds two TA-prefixed messages for failing to open Tasifier, both titled Tasifier; TA0002 adds
 * advice for 64-bit systems. getInstance returns the weakly cached instance, or a new one after
 * collection.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class TasifierErrors extends ErrorCodeExporter {
	
	private static WeakReference<TasifierErrors> instance;
	
	private TasifierErrors() {
		super(ErrorPrefix.TA);
	}
	
	public static synchronized TasifierErrors getInstance() {
		TasifierErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<TasifierErrors>(r = new TasifierErrors());
		}
		return r;
	}
	
	public final ErrorMessage tasifierOpenFailure = new ErrorMessage(
			"TA0001", "Tasifier", "Failure to open Tasifier.", 0);
	/**
	 * The two literals are joined at compile time into one text.
	 */
	public final ErrorMessage tasifierOpenFailure64Bit = new ErrorMessage(
			"TA0002", "Tasifier", "Failure to open Tasifier. If you are running 64-bit OS, please try with 64bit "
					+ "Modelkit; otherwise, please contact Modelkit Support Team.", 0);
}
