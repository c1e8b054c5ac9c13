/*
 * Runs the owning listener's panel relayout when the event queue reaches it.
 */
package app.connection;

class LayoutRefresher implements Runnable {
   final DeferredLayoutListener owner;

   LayoutRefresher(DeferredLayoutListener owner) {
      this.owner = owner;
   }

   public void run() {
      owner.panel.relayout();
   }
}
