/*
 * Runs on the event thread after a check that found space, and re-enables the control only while
 * the check's component is still showing.
 */
package app.ui3;

class DisableControlTask implements Runnable {
    final DiskSpaceCheckTask task;

    DisableControlTask(DiskSpaceCheckTask task) {
        this.task = task;
    }

    public void run() {
        if (task.component.isShowing())
            task.control.setEnabled(true);
    }
}
