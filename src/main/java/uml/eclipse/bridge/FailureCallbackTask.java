/*
 * Reports false to the owning ProjectLoadTask's callback, as a Runnable postable elsewhere.
 */
package uml.eclipse.bridge;

class FailureCallbackTask implements Runnable {

    final ProjectLoadTask owner;

    FailureCallbackTask(ProjectLoadTask projectLoadTask) {
        owner = projectLoadTask;
    }

    public void run() {
        owner.callback.onComplete(false);
    }

}
