/*
 * Gathers the lines a running process reports into one string, each line followed by the platform
 * line separator, and records whether any line arrived through onError. Both streams share the
 * buffer in arrival order. clearOutput empties the text but leaves the error flag set.
 */
package app.exec;

import app.exec.OutputListener;

public class OutputCollector implements OutputListener {
	/**
	 * Copies output to console for debugging.
	 */
	private boolean echo = false;

	/**
	 * Program output.
	 */
	private String output = "";

	/**
	 * Whether the process wrote to its error stream.
	 */
	private boolean error;

	public void onOutput(String mesg) {
		if (echo) {
			System.out.println(mesg);
		}
		output += mesg + System.getProperty("line.separator");
	}

	public void onError(String mesg) {
		if (echo) {
			System.out.println(mesg);
		}
		error = true;
		output += mesg + System.getProperty("line.separator");
	}

	public String getOutput() {
		return output;
	}

	public boolean hasError() {
		return error;
	}

	public String getText() {
		return getOutput();
	}

	public void clearOutput() {
		output = "";
	}

	public void setEcho(boolean enabled) {
		echo = enabled;
	}
}
