package app.taskpools;

/**
 * A call to the task pool service of the teamwork server (making a task pool) whose answer a
 * TaskCallbackAdapter handles.
 */
public interface TaskPoolCallback2 {
}
