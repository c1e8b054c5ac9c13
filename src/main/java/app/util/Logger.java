package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The program's log: each message, with the stack of a throwable, goes to standard error and to
 * the log file in the user's folder. Debug messages are written only while debug is on; nothing
 * is written while the logger is disabled.
 */
public class Logger {

	/** The log file's name in the user's folder. */
	public static final String LOG_FILE_NAME = "devsuite.log";

	private static volatile boolean enabled = true;
	private static volatile boolean debug = Boolean.getBoolean("app.debug");
	private static PrintStream fileOut;
	private static boolean fileTried;

	protected Logger() {
	}

	public static void setEnabled(boolean aEnabled) {
		enabled = aEnabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setDebug(boolean aDebug) {
		debug = aDebug;
	}

	public static boolean isDebug() {
		return debug;
	}

	/** The file the log is written to. */
	public static File getLogFile() {
		return AppPaths.getUserFile(LOG_FILE_NAME);
	}

	/** Writes one entry, the message and the throwable's stack, when enabled. */
	public static synchronized void write(String level, Object message, Throwable t) {
		if (!enabled) {
			return;
		}
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		out.print(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
		out.print(' ');
		out.print(level);
		if (message != null) {
			out.print(' ');
			out.print(message);
		}
		out.println();
		if (t != null) {
			t.printStackTrace(out);
		}
		out.flush();
		String entry = text.toString();
		System.err.print(entry);
		PrintStream file = logFile();
		if (file != null) {
			file.print(entry);
			file.flush();
		}
	}

	private static PrintStream logFile() {
		if (!fileTried) {
			fileTried = true;
			try {
				File file = getLogFile();
				File dir = file.getParentFile();
				if (dir != null) {
					dir.mkdirs();
				}
				fileOut = new PrintStream(new FileOutputStream(file, true), true, "UTF-8");
			} catch (IOException e) {
				System.err.println("Cannot open the log file: " + e);
			}
		}
		return fileOut;
	}

	public static void error(Object message) {
		write("ERROR", message instanceof Throwable ? null : message, message instanceof Throwable ? (Throwable) message : null);
	}

	public static void error(String message, Throwable t) {
		write("ERROR", message, t);
	}

	public static void warn(Object message) {
		write("WARN", message instanceof Throwable ? null : message, message instanceof Throwable ? (Throwable) message : null);
	}

	public static void warn(String message, Throwable t) {
		write("WARN", message, t);
	}

	public static void info(Object message) {
		write("INFO", message, null);
	}

	public static void debug(Object message) {
		if (debug) {
			write("DEBUG", message instanceof Throwable ? null : message, message instanceof Throwable ? (Throwable) message : null);
		}
	}

	public static void debug(String message, Throwable t) {
		if (debug) {
			write("DEBUG", message, t);
		}
	}

	public static synchronized void flush() {
		System.err.flush();
		if (fileOut != null) {
			fileOut.flush();
		}
	}
}
