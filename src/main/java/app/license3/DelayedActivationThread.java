/*
 * Daemon thread that waits ten minutes, or one in debug, then shows the license dialog with the
 * owner's parent, key and client. An interrupt is logged and the dialog appears early.
 */
package app.license3;

import java.awt.Component;

import app.util.Logger;

class DelayedActivationThread extends Thread {
  final AccessLicenseThread owner;

  DelayedActivationThread(AccessLicenseThread owner) {
    this.owner = owner;
    setDaemon(true);
  }

  public void run() {
    try {
      if (Logger.isDebug()) {
        sleep(1 * 60 * 1000); // 1 minute
      } else {
        sleep(10 * 60 * 1000); // 10 minutes
      }
    } catch (InterruptedException e) {
      Logger.error(e);
    }
    LicenseDialog.showDialog((Component) owner.parentSupplier.get(), owner.licenseKey, owner.client);
  }
}
