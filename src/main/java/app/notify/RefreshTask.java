/*
 * Runnable that asks the panel to redisplay the given item through showRegenerated when it runs.
 */
package app.notify;

class RefreshTask implements Runnable {
   final SelritiaPanel loader;
   final ElementItem model;

   RefreshTask(SelritiaPanel loading, ElementItem itemModel) {
      this.loader = loading;
      this.model = itemModel;
   }

   public void run() {
      this.loader.showRegenerated(this.model);
   }
}
