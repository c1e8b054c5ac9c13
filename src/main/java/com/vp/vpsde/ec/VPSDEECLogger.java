package com.vp.vpsde.ec;

import app.util.Logger;

/**
 * Log of the Eclipse integration. Entries go to the suite's log (app.util.Logger), each tagged with
 * the integration's name; the several names that callers use for one level share one body.
 */
public final class VPSDEECLogger {
	private static final String TAG = "[SDE-EC] ";

	private VPSDEECLogger() {
	}

	private static void write(int level, Object message) {
		if (message instanceof Throwable) {
			Logger.write(level, TAG + message, (Throwable) message);
		} else {
			Logger.write(level, TAG + message, null);
		}
	}

	public static void info(Object message) {
		write(Logger.INFO, message);
	}

	public static void warn(Object message) {
		write(Logger.WARN, message);
	}

	public static void warnException(Throwable t) {
		warn(t);
	}

	public static void error(Object message) {
		write(Logger.ERROR, message);
	}

	public static void log(Object message) {
		error(message);
	}

	public static void logMessage(Object message) {
		error(message);
	}

	public static void logError(Object message) {
		error(message);
	}

	public static void errorException(Throwable t) {
		error(t);
	}

	public static void exception(Throwable t) {
		error(t);
	}

	public static void logException(Throwable t) {
		error(t);
	}

	public static void logThrowable(Throwable t) {
		error(t);
	}

	public static void logStackTrace(Throwable t) {
		error(t);
	}
}
