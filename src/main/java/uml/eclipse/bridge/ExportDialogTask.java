/*
 * Runs on the SWT display thread to open the owning ImportRunnable's project with an
 * ExportCompleteCallback.
 */
package uml.eclipse.bridge;

class ExportDialogTask implements Runnable {

    final ImportRunnable owner;

    ExportDialogTask(ImportRunnable importRunnable) {
        owner = importRunnable;
    }

    public void run() {
        ProjectPathRegistry.getInstance().openProject(owner.project, new ExportCompleteCallback(this));
    }
}
