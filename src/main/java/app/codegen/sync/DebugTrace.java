package app.codegen.sync;

import app.arm.DebugLogger;

/**
 * Debug trace of the code sync and IDE integration steps. The callers trace under three names;
 * each hands the message to the debug logger, which writes it when debugging is on and always
 * prints an exception's stack.
 */
public class DebugTrace {

	public static void log(Object message) {
		DebugLogger.log(message);
	}

	public static void trace(Object message) {
		log(message);
	}

	public static void print(Object message) {
		log(message);
	}
}
