package app.document;

import app.util.Logger;

/**
 * The report of a project load: the option sets and readers that run while a project opens tell
 * it of what they could not read, and the load goes on.
 */
public class CodeSettings {

	public void reportError(String message) {
		Logger.error(message);
	}

	public void report(String message) {
		reportError(message);
	}
}
