/*
 * Runnable that calls flush on the shared CommandRegistry instance.
 */
package app.settings2;

import app.tree4.CommandRegistry;

final class ExitFlushTask implements Runnable {
  public void run() {
    CommandRegistry.getInstance().flush();
  }
}
