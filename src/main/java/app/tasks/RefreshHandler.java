package app.tasks;

import com.vp.task.model.TWKTaskManagerRefreshResult;

/**
 * What the task manager's refresh thread works for: it gives the connection to ask and takes, on
 * the event thread, each refresh result and the news that the server no longer knows the session.
 */
public interface RefreshHandler {

	TaskManagerService getClient();

	void handleRefreshResult(TWKTaskManagerRefreshResult result);

	void handleSessionInvalid(String message);
}
