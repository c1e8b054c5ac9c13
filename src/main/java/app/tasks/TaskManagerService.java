package app.tasks;

import com.vp.task.model.TWKTaskManagerRefreshResult;

import app.teamwork3.ServerResponseException;

/**
 * The task manager's connection to its server, as the task and message views hold it; the
 * teamwork client's TaskManagerClient is the one the program makes.
 */
public interface TaskManagerService {

	/** Asks the server what changed since the client's last reply; null when not logged in. */
	TWKTaskManagerRefreshResult refresh() throws ServerResponseException;
}
