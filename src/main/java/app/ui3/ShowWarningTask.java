/*
 * Event-thread step that shows the no-space dialog with icon type 0, but only while the check's
 * component is still showing.
 */
package app.ui3;

class ShowWarningTask implements Runnable {
    final WarningContent warning;
    final DiskSpaceCheckTask task;

    ShowWarningTask(DiskSpaceCheckTask task, WarningContent content) {
        this.task = task;
        warning = content;
    }

    public void run() {
        if (task.component.isShowing())
            DiskSpaceUtil.showWarningDialog(warning, task.component, 0, task.project);
    }
}
