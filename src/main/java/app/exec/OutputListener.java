package app.exec;

/**
 * Receives the lines that a started command writes to its output and to its error output.
 */
public interface OutputListener {

	void onOutput(String line);

	void onError(String line);
}
