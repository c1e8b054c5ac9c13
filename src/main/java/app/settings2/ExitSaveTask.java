/*
 * Runnable that calls save on the shared CommandRegistry instance.
 */
package app.settings2;

import app.tree4.CommandRegistry;

final class ExitSaveTask implements Runnable {
  public void run() {
    CommandRegistry.getInstance().save();
  }
}
