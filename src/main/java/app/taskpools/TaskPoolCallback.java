package app.taskpools;

/**
 * A call to the task pool service of the teamwork server (linking a use case to a task pool) whose
 * answer a TaskCallbackAdapter handles.
 */
public interface TaskPoolCallback {
}
