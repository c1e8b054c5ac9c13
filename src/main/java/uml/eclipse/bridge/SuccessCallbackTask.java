/*
 * Reports true to the callback it was built with, as a Runnable that can be queued on the Swing or
 * SWT thread.
 */
package uml.eclipse.bridge;

class SuccessCallbackTask implements Runnable {

    ResultCallback callback;

    final ProjectPathRegistry owner;

    SuccessCallbackTask(ProjectPathRegistry projectPathRegistry, ResultCallback resultCallback) {
        owner = projectPathRegistry;
        callback = resultCallback;
    }

    public void run() {
        callback.onComplete(true);
    }

}
