package app2.focus;

import app.exec.OutputListener;

/**
 * Collects the lines passed to append into one string with no separators; onLine ignores its
 * argument.
 */
class CommandOutput implements OutputListener {

	private final StringBuilder _buffer = new StringBuilder();
	
	public void append(String line) {
		_buffer.append(line);
	}
	
	public void onLine(String line) {}

	public String getOutput() {
		return _buffer.toString();
	}
}
