package app.teamwork2;

import app.exec.OutputListener;
import app.util.Logger;

/**
 * Collects a process's standard output and error lines into text buffers. Lines are joined with
 * newlines unless the buffer is built with false. Any error line marks the run as failed, after
 * which getOutput() returns null.
 */
public class ExecuteOutputBuffer implements OutputListener {
	private StringBuffer outputBuffer;
	private StringBuffer errorBuffer;
	private boolean failed;
	private boolean newlineSeparated;

	// separates lines by default
	public ExecuteOutputBuffer() {
		this(true);
	}

	public ExecuteOutputBuffer(boolean isLineSeparated) {
		this.newlineSeparated = isLineSeparated;
		// The error buffer is created only on the first error line, so getErrorText stays null
		// until one arrives.
		outputBuffer = new StringBuffer();
	}

	public void onOutput(String line) {
		// A separator goes only between lines: "a" then "b" gives "a\nb", with no leading newline.
		if (outputBuffer.length() > 0 && newlineSeparated) {
			outputBuffer.append("\n");
		}
		outputBuffer.append(line);

		Logger.debug("ExecuteOutput in " + line);
	}

	public void onError(String line) {
		Logger.warn("ExecuteOutput err " + line);

		// The first error line creates the buffer; each later one is preceded by a newline when
		// separation is on.
		if (errorBuffer == null) {
			errorBuffer = new StringBuffer();
		} else if (newlineSeparated) {
			errorBuffer.append("\n");
		}
		errorBuffer.append(line);

		failed = true;
	}

	public String getOutput() {
		return getOutput(false);
	}

	/**
	 * 
	 * @param returnOnError
	 * @return null if an error was reported and returnOnError is false
	 */
	public String getOutput(boolean returnOnError) {
		if (!returnOnError && failed) {
			return null;
		}
		return outputBuffer.toString();
	}

	public boolean isFailed() {
		return failed;
	}

	public String getErrorText() {
		return errorBuffer == null ? null : errorBuffer.toString();
	}

	public boolean isNewlineSeparated() {
		return newlineSeparated;
	}

	public void setNewlineSeparated(boolean newlineSeparated) {
		this.newlineSeparated = newlineSeparated;
	}

	/**
	 * Clears both buffers and the failure flag; the separation setting is kept.
	 */
	public void reset() {
		outputBuffer = new StringBuffer();
		errorBuffer = null;
		failed = false;
	}
}
