package app2.focus;

import app.exec.OutputListener;

/**
 * Collects the lines of the output into one string with no separators; error lines are
 * ignored.
 */
class CommandOutput implements OutputListener {

	private final StringBuilder _buffer = new StringBuilder();
	
	public void onOutput(String line) {
		_buffer.append(line);
	}
	
	public void onError(String line) {}

	public String getOutput() {
		return _buffer.toString();
	}
}
