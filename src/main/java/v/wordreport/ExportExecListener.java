/*
 * Receives process output for WordReportExporter: errors update the task status unless custom
 * options are on, warning lines go to the log, and other lines collect in the shared buffer.
 */
package v.wordreport;

import app.exec.OutputListener;
import app.diagram.state.ExportSettings;
import app.util.Logger;
import app.task.BackgroundTask;

/**
 * Collects the output of the Word report process.
 */
class ExportExecListener implements OutputListener {
	final BackgroundTask monitor;
	final StringBuffer output;
	final WordReportExporter exporter;

	ExportExecListener(WordReportExporter exporter, BackgroundTask monitor,
			StringBuffer output) {
		this.exporter = exporter;
		this.monitor = monitor;
		this.output = output;
	}

	public void onError(String status) {
		if (!ExportSettings.getInstance().getCustomOptions()) {
			monitor.setStatus(status);
		}
	}

	public void onOutput(String message) {
		if (message.startsWith("[warning]")) {
			Logger.logWarning(message);
		} else {
			// Each line gets a newline so the exporter can cut out the first line for its error
			// dialog.
			output.append(message).append('\n');
		}
	}
}
