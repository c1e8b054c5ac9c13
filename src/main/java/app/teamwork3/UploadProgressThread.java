/*
 * Daemon thread that polls the task manager once a second for an upload task's progress and passes
 * each reported value to the listener until requestStop is called. Server errors are logged and
 * polling goes on.
 */
package app.teamwork3;

import com.vp.task.model.TWKTaskManagerQueryUploadFileResult;

public class UploadProgressThread extends Thread {
	private volatile boolean stopped = false;
	private TaskManagerClient uploadService;
	private ProgressListener listener;
	private String taskId;

	public UploadProgressThread(TaskManagerClient uploadService, String taskId, ProgressListener l) {
		super("Tasifier upload progress thread");
		this.uploadService = uploadService;
		this.taskId = taskId;
		this.listener = l;
		setDaemon(true);
	}

	public void run() {
		// The flag is volatile, so a stop set from another thread is seen
		// by this loop.
		while (!stopped) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				app.util.Logger.logError(e);
			}
			TWKTaskManagerQueryUploadFileResult result = null;
			try {
				result = uploadService.queryUploadFile(taskId);
				if (result != null) {
					listener.onProgress(result.getProgress());
				}
			} catch (ServerResponseException e) {
				app.util.Logger.logError(e);
			}
		}
	}

	/**
	 * Polling stops at the next loop check, after the current sleep and query have finished.
	 */
	public void requestStop() {
		stopped = true;
	}
}
