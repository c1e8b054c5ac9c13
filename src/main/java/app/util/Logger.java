package app.util;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The program's log: each entry, a message and the stack of a throwable, goes to standard error
 * (while the console switch is on) and to the log file in the user's folder. Debug entries are
 * written only while debug is on; nothing is written while the logger is disabled or below the
 * level set. Callers use one operation under several names; each name hands on to one body.
 */
public class Logger {

	/** The log file's name in the user's folder. */
	public static final String LOG_FILE_NAME = "devsuite.log";

	public static final int DEBUG = 10;
	public static final int INFO = 20;
	public static final int WARN = 30;
	public static final int ERROR = 40;
	public static final int FATAL = 50;

	private static volatile boolean enabled = true;
	private static volatile boolean debug = Boolean.getBoolean("app.debug");
	private static volatile boolean console = true;
	private static volatile int level = DEBUG;
	private static PrintStream fileOut;
	private static File openFile;
	private static final ThreadLocal<Object[]> lastStart = new ThreadLocal<Object[]>();
	private static final PrintStream OUT = new PrintStream(new LineOutput(), true);

	protected Logger() {
	}

	// ---- the switches

	public static void setEnabled(boolean aEnabled) {
		enabled = aEnabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean isLoggingEnabled() {
		return isEnabled();
	}

	public static void setDebug(boolean aDebug) {
		debug = aDebug;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebugEnabled(boolean aDebug) {
		setDebug(aDebug);
	}

	public static void setDebugMode(boolean aDebug) {
		setDebug(aDebug);
	}

	public static void setVerbose(boolean aDebug) {
		setDebug(aDebug);
	}

	public static boolean isDebugEnabled() {
		return isDebug();
	}

	public static boolean isDebugMode() {
		return isDebug();
	}

	public static boolean isVerbose() {
		return isDebug();
	}

	/** Whether entries also go to standard error; the log file gets them either way. */
	public static void setConsoleOutput(boolean aConsole) {
		console = aConsole;
	}

	public static void setConsoleEnabled(boolean aConsole) {
		setConsoleOutput(aConsole);
	}

	/** Entries below this level (DEBUG, INFO, WARN, ERROR, FATAL) are not written. */
	public static void setLevel(int aLevel) {
		level = aLevel;
	}

	public static boolean isHeadless() {
		return GraphicsEnvironment.isHeadless();
	}

	// ---- the log file

	/** The file the log is written to. */
	public static File getLogFile() {
		return AppPaths.getUserFile(LOG_FILE_NAME);
	}

	/** The log file and the files beside it whose names begin with its name. */
	public static File[] getRelatedFiles(final File log) {
		File[] files = log.getParentFile() == null ? null
				: log.getParentFile().listFiles(f -> f.isFile() && f.getName().startsWith(log.getName()));
		return files != null ? files : new File[0];
	}

	/** Opens the log file in the desktop's viewer, or names it in the log where there is none. */
	public static void showLogFile() {
		flush();
		try {
			if (!isHeadless() && Desktop.isDesktopSupported()) {
				Desktop.getDesktop().open(getLogFile());
				return;
			}
		} catch (IOException | RuntimeException e) {
			write(WARN, "Cannot open the log file", e);
		}
		write(INFO, "The log is in " + getLogFile().getAbsolutePath(), null);
	}

	/** A stream whose lines go into the log. */
	public static PrintStream out() {
		return OUT;
	}

	public static PrintStream getInstance() {
		return out();
	}

	private static String levelName(int aLevel) {
		return aLevel >= FATAL ? "FATAL" : aLevel >= ERROR ? "ERROR" : aLevel >= WARN ? "WARN" : aLevel >= INFO ? "INFO" : "DEBUG";
	}

	/** Writes one entry, the message and the throwable's stack, when enabled and at the level set. */
	public static synchronized void write(int aLevel, Object message, Throwable t) {
		if (!enabled || aLevel < level || aLevel <= DEBUG && !debug) {
			return;
		}
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		out.print(formatDate(new Date()));
		out.print(levelName(aLevel));
		if (message != null) {
			out.print(' ');
			out.print(message);
		}
		out.println();
		if (t != null) {
			t.printStackTrace(out);
		}
		out.flush();
		print(text.toString());
	}

	private static synchronized void print(String text) {
		if (console) {
			System.err.print(text);
		}
		PrintStream file = logFile();
		if (file != null) {
			file.print(text);
			file.flush();
		}
	}

	/** The stream of the log file, opened again where the user's folder has changed. */
	private static PrintStream logFile() {
		File file = getLogFile();
		if (!file.equals(openFile)) {
			openFile = file;
			if (fileOut != null) {
				fileOut.close();
				fileOut = null;
			}
			try {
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

	/** A throwable is written with its stack, anything else as the message. */
	private static void entry(int aLevel, Object o) {
		if (o instanceof Throwable) {
			write(aLevel, null, (Throwable) o);
		} else {
			write(aLevel, o, null);
		}
	}

	/** Writes the stack of the caller. */
	private static void stack(int aLevel) {
		write(aLevel, "Stack trace", new Throwable("Stack trace"));
	}

	public static synchronized void flush() {
		System.err.flush();
		if (fileOut != null) {
			fileOut.flush();
		}
	}

	/** Writes an empty line. */
	public static void newLine() {
		if (enabled) {
			print(System.lineSeparator());
		}
	}

	// ---- errors

	public static void error(Object message) {
		entry(ERROR, message);
	}

	public static void error(String message, Throwable t) {
		write(ERROR, message, t);
	}

	public static void logError(Object message) {
		error(message);
	}

	public static void logException(Throwable t) {
		error(t);
	}

	public static void exception(Throwable t) {
		error(t);
	}

	public static void errorException(Throwable t) {
		error(t);
	}

	public static void logThrowable(Throwable t) {
		error(t);
	}

	public static void logSqlException(Throwable t) {
		error(t);
	}

	public static void logUnexpected(Throwable t) {
		error(t);
	}

	public static void reportException(Throwable t) {
		error(t);
	}

	public static void printException(Throwable t) {
		error(t);
	}

	public static void printError(Throwable t) {
		error(t);
	}

	public static void printStackTrace(Throwable t) {
		error(t);
	}

	public static void printStack(Throwable t) {
		error(t);
	}

	public static void logStackTrace(Throwable t) {
		error(t);
	}

	public static void logFailure(Throwable t) {
		error(t);
	}

	/** A throwable is written as an error, anything else as information. */
	public static void log(Object message) {
		entry(message instanceof Throwable ? ERROR : INFO, message);
	}

	public static void report(Object message) {
		error(message);
	}

	public static void errorMessage(String message) {
		error(message);
	}

	public static void reportError(String message) {
		error(message);
	}

	public static void fatal(Object message) {
		entry(FATAL, message);
	}

	public static void logFatal(Object message) {
		fatal(message);
	}

	public static void severe(Object message) {
		fatal(message);
	}

	public static void logSevere(Object message) {
		fatal(message);
	}

	// ---- warnings

	public static void warn(Object message) {
		entry(WARN, message);
	}

	public static void warn(String message, Throwable t) {
		write(WARN, message, t);
	}

	public static void warning(Object message) {
		warn(message);
	}

	public static void logWarning(Object message) {
		warn(message);
	}

	public static void logWarn(Object message) {
		warn(message);
	}

	public static void warnException(Throwable t) {
		warn(t);
	}

	public static void warningException(Throwable t) {
		warn(t);
	}

	/** Names a file that was looked for and is missing. */
	public static void logMissing(File file) {
		warn("Missing file: " + (file != null ? file.getAbsolutePath() : null));
	}

	// ---- information

	public static void info(Object message) {
		entry(INFO, message);
	}

	public static void logInfo(Object message) {
		info(message);
	}

	public static void logMessage(Object message) {
		info(message);
	}

	public static void message(Object message) {
		info(message);
	}

	public static void logText(Object message) {
		info(message);
	}

	public static void logNotice(Object message) {
		info(message);
	}

	// ---- debug

	public static void debug(Object message) {
		entry(DEBUG, message);
	}

	public static void debug(String message, Throwable t) {
		write(DEBUG, message, t);
	}

	public static void logDebug(Object message) {
		debug(message);
	}

	public static void debugException(Throwable t) {
		debug(t);
	}

	public static void trace(Object message) {
		debug(message);
	}

	public static void traceException(Throwable t) {
		debug(t);
	}

	public static void logDetail(Object message) {
		debug(message);
	}

	// ---- a throwable with its stack, at a level

	public static void debugStack(Throwable t) {
		write(DEBUG, null, t);
	}

	public static void infoStack(Throwable t) {
		write(INFO, null, t);
	}

	public static void warnStack(Throwable t) {
		write(WARN, null, t);
	}

	// ---- the caller's stack

	public static void dumpStack() {
		stack(ERROR);
	}

	public static void logStackTrace() {
		dumpStack();
	}

	public static void printStackTrace() {
		dumpStack();
	}

	public static void printStack() {
		dumpStack();
	}

	public static void stackTrace() {
		dumpStack();
	}

	public static void logStack() {
		dumpStack();
	}

	public static void log() {
		dumpStack();
	}

	public static void dump() {
		dumpStack();
	}

	public static void markError() {
		dumpStack();
	}

	public static void error() {
		dumpStack();
	}

	public static void warn() {
		stack(WARN);
	}

	public static void info() {
		stack(INFO);
	}

	public static void trace() {
		stack(DEBUG);
	}

	/** Marks, at debug level, a place where an exception was ignored. */
	public static void logIgnored() {
		trace();
	}

	/** Holds the calling thread for the milliseconds given. */
	public static void pause(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	// ---- timing of actions: a begin gives the state that its end takes

	/** The time and used memory now, kept also as the calling thread's last start. */
	public static Object[] startAction() {
		Runtime rt = Runtime.getRuntime();
		Object[] state = new Object[] { Long.valueOf(System.currentTimeMillis()), Long.valueOf(rt.totalMemory() - rt.freeMemory()) };
		lastStart.set(state);
		return state;
	}

	/** Writes how long the action took since the state was taken, and the memory it added. */
	public static void endAction(String action, Object[] state) {
		if (state == null || state.length < 2) {
			info(action);
			return;
		}
		Runtime rt = Runtime.getRuntime();
		long millis = System.currentTimeMillis() - ((Long) state[0]).longValue();
		long memory = rt.totalMemory() - rt.freeMemory() - ((Long) state[1]).longValue();
		info(action + ": " + millis + " ms, memory " + (memory < 0 ? "-" : "+") + formatBytes(Math.abs(memory)));
	}

	/** Writes how long the action took since the calling thread's last start. */
	public static void logTiming(String action) {
		endAction(action, lastStart.get());
	}

	public static Object[] beginAction() {
		return startAction();
	}

	public static Object[] startTiming() {
		return startAction();
	}

	public static Object[] beginTiming() {
		return startAction();
	}

	public static Object[] startTimer() {
		return startAction();
	}

	public static Object[] beginTrace() {
		return startAction();
	}

	public static Object[] beginTask() {
		return startAction();
	}

	public static Object[] beginOperation() {
		return startAction();
	}

	public static Object[] begin() {
		return startAction();
	}

	public static Object[] enter() {
		return startAction();
	}

	public static Object[] snapshot() {
		return startAction();
	}

	public static Object[] captureState() {
		return startAction();
	}

	public static Object[] saveContext() {
		return startAction();
	}

	public static Object[] startUsage() {
		return startAction();
	}

	public static void endTiming(String action, Object[] state) {
		endAction(action, state);
	}

	public static void logTiming(String action, Object[] state) {
		endAction(action, state);
	}

	public static void logTime(String action, Object[] state) {
		endAction(action, state);
	}

	public static void stopTimer(String action, Object[] state) {
		endAction(action, state);
	}

	public static void endTrace(String action, Object[] state) {
		endAction(action, state);
	}

	public static void endTask(String action, Object[] state) {
		endAction(action, state);
	}

	public static void endOperation(String action, Object[] state) {
		endAction(action, state);
	}

	public static void end(String action, Object[] state) {
		endAction(action, state);
	}

	public static void exit(String action, Object[] state) {
		endAction(action, state);
	}

	public static void restore(String action, Object[] state) {
		endAction(action, state);
	}

	public static void restoreContext(String action, Object[] state) {
		endAction(action, state);
	}

	public static void reportChanges(String action, Object[] state) {
		endAction(action, state);
	}

	public static void logAction(String action, Object[] state) {
		endAction(action, state);
	}

	public static void endUsage(String action, Object[] state) {
		endAction(action, state);
	}

	// ---- formats

	/** A byte count in B, KB, MB or GB, such as "1.5 MB". */
	public static String formatBytes(long bytes) {
		if (bytes < 1024) {
			return bytes + " B";
		}
		String[] units = { "KB", "MB", "GB", "TB" };
		double value = bytes;
		int unit = -1;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format("%.1f %s", value, units[unit]);
	}

	public static String formatSize(long bytes) {
		return formatBytes(bytes);
	}

	/** The time as it leads a log entry, followed by a space. */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ").format(date);
	}

	/** Hands each line written to it on to the log. */
	private static class LineOutput extends OutputStream {
		private final ByteArrayOutputStream line = new ByteArrayOutputStream();

		@Override
		public synchronized void write(int b) {
			if (b == '\n') {
				info(new String(line.toByteArray(), StandardCharsets.UTF_8).replaceAll("\r$", ""));
				line.reset();
			} else {
				line.write(b);
			}
		}
	}
}
