package app.tasks;

/**
 * The task manager's connection to its server, as the task and message views hold it; the
 * teamwork client's TaskManagerClient is the one the program makes.
 */
public interface TaskManagerService {
}
