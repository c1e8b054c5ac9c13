package app.eclipse.integration;

import java.io.File;

import app.util.Logger;

/**
 * The ErrorLog class is responsible for the logging of all exceptions and errors, and the
 * logging of debug data if the application has debug mode enabled.
 *
 *
 */
public class ErrorLog {
	
	/**
	 * Fixed once at class load; creating or deleting debug.uml later has no effect until reload.
	 */
	private static final boolean DEBUG_ENABLED;
	
	
	static {
		try {
			File debugFile = new File("debug.uml");
			if (debugFile.exists()) {
				Logger.setDebug(true);
			}
		}
		catch (Exception e) {
			// Failing to check the file just leaves the Logger debug setting as it was.
			;//no stack trace needed
		}		
		DEBUG_ENABLED = Logger.isDebug();
	}
	
	
	/** 
	  * Logs the given object to the appropriate output sink.
	  * 
	  * If the object is an instance of java.lang.Exception it is always logged.
	  * Otherwise the logged information will only appear if debug mode is enabled.
	  * 
	  * @see #DEBUG_ENABLED
	  */	
	public static void log(Object error) {
		// Exceptions are logged whatever the debug setting; Errors and other Throwables fall into
		// the debug-only branch.
		if (error instanceof Exception) {
			Logger.logException((Exception)error);
		}
		else {
			if (DEBUG_ENABLED) {
				Logger.log(error);
			}
		}
	}	
}
