/*
 * Static file logging controlled by two flags that start sets. log and logThrowable write to one
 * file, while logComm, logCommLine and logException write to another. Both paths are resolved
 * once, when the class loads. Until start runs, both flags are false and each logging method does
 * nothing. Write errors are swallowed.
 */
package command;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import app.util.AppPaths;
import app.util.PlistFiles;

public class DebugLog {
	
	private static final String LOG_FILE = AppPaths.getFile("sdevs_java.log").getAbsolutePath();
	private static final String COMM_LOG_FILE = AppPaths.getFile("sdevs_java_comm.log").getAbsolutePath();

	public static final String DEBUG2_PROPERTY = "sde.debug2";
	private static final String DEBUG_PROPERTY = "sde.debug";

	private static boolean commLogEnabled;
	private static boolean debugEnabled;

	public static void start() {						
		// Both flags depend on whether a file named by DEBUG_PROPERTY exists, relative to the
		// working directory.
		commLogEnabled = new File(DEBUG_PROPERTY).exists();
		debugEnabled = new File(DEBUG_PROPERTY).exists();
		String curTime = Calendar.getInstance().getTime().toString();
		NativeHandler.logLine("\r\n****************** Execution Time : " + curTime + " *****************\r\n");
		NativeHandler.logDebug("\r\n****************** Execution Time : " + curTime + " *****************\r\n");
	}
	
	public static boolean isDebugEnabled() {
		return debugEnabled;
	}
	
	public static void logComm(String msg) {		
		if (commLogEnabled) {
			try {
				PlistFiles.appendText("[" + new Date().toString() + "] " + msg, COMM_LOG_FILE);
			} catch (Exception e) {
				Integer.toString(10, 16);
			}
		}
	}
	
	public static void logCommLine(String line) {
		if (commLogEnabled) {
			logComm(line + "\r\n");
		}
	}

	/**
	 * Writes the exception's toString and then each stack frame on its own tab-indented line, with
	 * the whole entry ending in CRLF.
	 */
	public static void logException(Exception e) {
		if (commLogEnabled) {
			StringBuffer sb = new StringBuffer(100);
			sb.append(e.toString());
			StackTraceElement[] tes = e.getStackTrace();
			for (int i = 0; i < tes.length; i++) {
				sb.append("\r\n\t");
				sb.append(tes[i].toString());
			}
			logCommLine(sb.toString());
		}
	}

	public static void log(String msg) {

		if (debugEnabled) {
			try {
				PlistFiles.appendText("[" + new Date().toString() + "] " + msg + "\r\n", LOG_FILE);
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Uses the same layout as logException, but writes to the debug log.
	 */
	public static void logThrowable(Throwable t) {
		
		if (debugEnabled) {
			String msg = t.toString();
			StackTraceElement[] tes = t.getStackTrace();
			for (int i = 0; i < tes.length; i++) {
				msg += "\r\n\t" + tes[i].toString();
			}
			log(msg);
		}
	}
	
	/**
	 * Empties the debug log, but only when debug logging is enabled.
	 */
	public static void clearLog() {
		if (debugEnabled) {
			try {
				PlistFiles.clearFile(LOG_FILE);
			} catch (Exception e) { }
		}

	}

	private DebugLog() {
		super();
	}

}
