package app.teamwork2;

import java.util.ArrayList;
import java.util.List;

import app.exec.OutputListener;
import app.util.Logger;

/**
 * Keeps each standard output line of a process, in arrival order, for getLines. Error lines are
 * only logged and never stored.
 */
public class OutputLines implements OutputListener {
	private List lines;

	public OutputLines() {
		lines = new ArrayList();
	}

	public void onError(String line) {
		Logger.warn("ExecuteOutput err " + line);
	}

	public void onOutput(String line) {
		Logger.debug("ExecuteOutput in " + line);
		lines.add(line);
	}

	public String[] getLines() {
		return (String[]) lines.toArray(new String[lines.size()]);
	}
}
