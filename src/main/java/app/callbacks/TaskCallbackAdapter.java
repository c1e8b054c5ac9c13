package app.callbacks;

import app.taskpools.TaskPoolCallback;
import app.taskpools.TaskPoolCallback2;

/**
 * Handles the answers of task pool calls: an answer with a status and a message, or a failure.
 * Subclasses override the hooks they need, under either of their names; the others do nothing.
 */
public abstract class TaskCallbackAdapter {

    /** The call was answered with the status and message. */
    public void answered(TaskPoolCallback callback, int status, String message) {
        onSuccess(callback, status, message);
        onCallbackFailure(callback, status, message);
    }

    /** The call failed. */
    public void failed(TaskPoolCallback callback, RuntimeException e) {
        onFailure(callback, e);
        onCallbackException(callback, e);
    }

    public void answered(TaskPoolCallback2 callback, int status, String message) {
        onSuccess(callback, status, message);
        onCallback2Failure(callback, status, message);
    }

    public void failed(TaskPoolCallback2 callback, RuntimeException e) {
        onFailure(callback, e);
        onCallback2Exception(callback, e);
    }

    protected void onSuccess(TaskPoolCallback callback, int status, String message) {
    }

    protected void onFailure(TaskPoolCallback callback, RuntimeException e) {
    }

    protected void onSuccess(TaskPoolCallback2 callback, int status, String message) {
    }

    protected void onFailure(TaskPoolCallback2 callback, RuntimeException e) {
    }

    protected void onCallbackFailure(TaskPoolCallback callback, int status, String message) {
    }

    protected void onCallbackException(TaskPoolCallback callback, RuntimeException e) {
    }

    protected void onCallback2Failure(TaskPoolCallback2 callback, int status, String message) {
    }

    protected void onCallback2Exception(TaskPoolCallback2 callback, RuntimeException e) {
    }
}
