/*
 * Copies an input stream to an output stream as a background task with a determinate progress bar.
 * Progress counts copied bytes against the size the input reports as available up front. The
 * constructor sets up the bar; execute does the copy, closes both streams and then forces the bar
 * to its maximum.
 */
package app.branch;

import java.awt.Component;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.Logger;
import app.task.BackgroundTask;
import app.dialog.Dialogs;

public class CopyProgressTask extends BackgroundTask {
	public CopyProgressTask(InputStream input, OutputStream output,
			String title, String description, Component parent) {
		this.input = input;
		this.output = output;
		this.setTitle(title);
		this.setIndeterminate(false);
		this.setMinimum(0);
		// available() is only an estimate of the readable bytes; if it throws, the maximum falls
		// back to 1.
		try {
			this.setMaximum(input.available());
		} catch (Throwable ex) {
			this.setMaximum(1);
		}
		this.setDescription(description);
		this.setParentComponent(parent);
		this.setProgress(0);
	}

	@Override
	public void cancel() {
	}

	@Override
	public void execute() {
		int localSize = 0;
		byte[] buffer = new byte[1024];
		try {
			try {
				int n = input.read(buffer);
				// Copies in 1024-byte chunks while read returns a positive count; a copy error is
				// shown to the user in a message dialog.
				while (n > 0) {
					output.write(buffer, 0, n);
					n = input.read(buffer);
					localSize = localSize + n;
					setProgress(localSize);
				}
			} catch (Throwable ex) {
				Dialogs.showMessage(getParentComponent(), ex.toString());
			} finally {
				// The nested finally closes the input even when closing the output throws; a close
				// failure is only logged.
				try {
					output.close();
				} finally {
					input.close();
				}
			}
		} catch (Throwable ex) {
			Logger.severe(ex);
		}

		setProgress(getMaximum());
		this.finishTask();
		this.finishTask();
	}

	private InputStream input = null;
	private OutputStream output = null;
}
