package app.diagram;

import app.util.Logger;

/**
 * Turns on the debug output of the shared logger.
 */
public class DebugLauncher {

	/**
	 * The args parameter is ignored. The call turns on debug for the shared Logger.
	 */
	public static void enableDebug(String[] args) {
		Logger.setDebugEnabled(true);
	}
	
}
