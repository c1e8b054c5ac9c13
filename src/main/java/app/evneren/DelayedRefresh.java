/*
 * A Runnable that waits three seconds and then releases the node's children unless
 * setActive(false) was called in the meantime. An interrupt or any other exception during the wait
 * skips the release silently.
 */
package app.evneren;

class DelayedRefresh implements Runnable {
   volatile boolean active;
   public static final long DELAY_MS = 3000L;
   final BaseTreeNode node;

   DelayedRefresh(BaseTreeNode node) {
      this.node = node;
      this.active = true;
   }

   public void run() {
      try {
         Thread.sleep(3000L);
         if (this.active) {
            this.node.releaseChildren();
         }
      } catch (Exception e) {
      }

   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public boolean isActive() {
      return this.active;
   }
}
