package app.eclipse.integration;

import app.util.Logger;

/**
 * The DebugLog class is a debugging fascade for Logger.
 *
 */
public class DebugLog {
	
	/**
	 * Logs the given message to the appropriate output sink.
	 */	
	public static void log(String message) {
		// Goes to the debug channel of Logger, so output depends on its debug setting.
		Logger.debug(">>>>>>>>>>Eclipse integration Debug<<<<<<<<[" + message + "]");
	}	
}
