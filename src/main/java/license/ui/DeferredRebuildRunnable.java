/*
 * Runs on the event thread after a rebuild and resizes the dialog's window to the dialog's
 * preferred size.
 */
package license.ui;

class DeferredRebuildRunnable implements Runnable {
    final LicenseInfoDialog owner;
    DeferredRebuildRunnable(LicenseInfoDialog owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.getDialogWindow().resizeTo(owner.getPreferredDialogSize());
    }
}
