/*
 * Reads a stream line by line in the platform default charset until it ends, sending each line to
 * the log and to the shared console panel; ProcessOutputReader runs it on a thread of its own.
 */
package app.deploy.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.logview.ConsolePanel;
import app.util.Logger;

class OutputReaderTask implements Runnable {

	final InputStream in;

	OutputReaderTask(InputStream in) {
		this.in = in;
	}
	
	public void run() {
		InputStreamReader isr = new InputStreamReader(in);
		BufferedReader reader = new BufferedReader(isr);
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				Logger.log(line);
				ConsolePanel.getInstance().appendLine(line);
			}
		} catch (IOException e) {
			// A read error is logged and ends the task.
			Logger.error(e);
		}
	}
}
