package app.ui.eclipse;

/**
 * Manages the current progress task: finishes it and updates its sub-task.
 * 
 */
public class ProgressTaskManager {

	/**
	 * Instance.
	 */
	private static ProgressTaskManager instance = null;

	/**
	 * The current task.
	 */
	private ProgressTask currentTask = null;

	/**
	 * Use this to get the current instance of {@linkplain ProgressTaskManager}
	 * .
	 * 
	 * @return Current single pattern for manager.
	 */
	public static ProgressTaskManager getInstance() {
		if (instance == null)
			instance = new ProgressTaskManager();

		return instance;
	}

	/**
	 * To start, set a progress task. You then use the
	 * {@linkplain ProgressTaskManager} to invoke the updater.
	 * 
	 * @param newTask
	 *            Task to be assigned.
	 */
	public void setTask(ProgressTask newTask) {
		currentTask = newTask;
	}

	/**
	 * Marks that current progress bar is completed (finish, done).
	 */
	public void finish() {
		if (currentTask != null) {
			currentTask.done();
			// Cleared after done, so later updates do nothing until setTask is called again.
			currentTask = null;
		}
	}

	/**
	 * 
	 * @param currentSubTaskMessage
	 *            Sub-task message to be used for display, may be null. This
	 *            method also marks one unit of work.
	 */
	public void updateSubTask(String currentSubTaskMessage) {
		if (currentTask == null) {
			return;
		}

		if (currentSubTaskMessage != null) {
			currentTask.subTask(currentSubTaskMessage);
		}

		currentTask.worked(1);
	}

} // end of class.
