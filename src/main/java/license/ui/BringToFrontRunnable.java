/*
 * Task queued on the event thread that raises the dialog's owner window and then the dialog
 * itself.
 */
package license.ui;

class BringToFrontRunnable implements Runnable {
    final LicenseManagerDialog owner;
    BringToFrontRunnable(LicenseManagerDialog owner) { this.owner = owner; }
    @Override public void run() { owner.bringOwnerToFront(); }
}
