/*
 * Appends timestamped messages to a log file named by the "sde.log" system property, or "vp.log"
 * when that is blank. The constructor resolves the file and creates it and its folders if missing.
 * If resolving fails, the file stays null and log writes nothing.
 */
package app.codegen7;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import app.util.AppPaths;
import app.util.FileApplier;

public class FileLogger implements FileApplier {
	private File logFile;

	public FileLogger() {
		try {
			String logFileName = System.getProperty("sde.log");
			if (logFileName == null || logFileName.trim().length() == 0) {
				logFileName = "vp.log";
			}
			logFile = AppPaths.resolveFile(logFileName);
		} catch (Throwable any) {
			// nop
		}
		if (logFile != null && !logFile.exists()) {
			try {
				logFile.getParentFile().mkdirs();
				logFile.createNewFile();
			} catch (Throwable any) {
				any.printStackTrace();
			}
		}
	}

	public void log(String message, int severity) {
		if (logFile != null) {
			try {
				// Each call opens in append mode, so earlier lines are kept, and the finally block
				// closes the stream even if a write fails.
				FileOutputStream out = new FileOutputStream(logFile, true);
				try {
					out.write(("[" + new Date().toString() + "] ").getBytes());
					out.write(message.getBytes());
					out.write("\n".getBytes());
					out.flush();
				} finally {
					out.close();
				}
			} catch (Throwable any) {
				// nop
			}
		}
	}
}
