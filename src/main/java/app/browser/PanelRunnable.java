/*
 * Task that calls refreshItems on its BrowserPane when it runs.
 */
package app.browser;

class PanelRunnable implements Runnable {
   final BrowserPane panel;

   PanelRunnable(BrowserPane panel) {
      this.panel = panel;
   }

   public void run() {
      this.panel.refreshItems();
   }
}
