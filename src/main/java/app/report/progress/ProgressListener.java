/*
 * Turns tagged text lines into BackgroundTask updates, using the same prefixes that ProgressLog
 * writes. An "err_" line sets the dialog's error message and finishes the task. A
 * "msg_update_process_" line advances progress by one and shows the remaining text, but only when
 * settings.isEnabled() is false.
 */
package app.report.progress;

import app.diagram.sort.LayoutProvider;
import app.exec.OutputListener;
import app.task.BackgroundTask;
import app.util.Logger;

public class ProgressListener implements OutputListener {
	
	private final BackgroundTask dialog;
	
	public static final String PROGRESS_PREFIX = "msg_update_process_";

	public static final String ERROR_PREFIX = "err_";

  private final LayoutProvider settings;
	
	public ProgressListener(BackgroundTask dialog, LayoutProvider settings) {
		this.dialog = dialog;
		this.settings = settings;
	}

	public void onError(String message) {
		if (dialog!=null && message.startsWith(ERROR_PREFIX)) {
			dialog.setErrorMessage(message.substring(ERROR_PREFIX.length()));
			dialog.finish();
		}
		
		// Every error line is logged, even without the prefix or a dialog.
		Logger.log(message);
	}

	public void onOutput(String message) {
		if (dialog!=null && message.startsWith(PROGRESS_PREFIX)) {
		  if (!settings.isEnabled()) {
		    dialog.setProgress(dialog.getProgress() + 1);
        dialog.setMessage(message.substring(PROGRESS_PREFIX.length()));
		  }
		}
	}
}
