package app.debug;

import app.util.Logger;

/**
 * Whether the program runs in debug mode: the log's debug switch, under which the teamwork merge
 * also records the change records it took and left out.
 */
public final class DebugMode {

	private DebugMode() {
	}

	public static boolean isActive() {
		return Logger.isDebugMode();
	}
}
