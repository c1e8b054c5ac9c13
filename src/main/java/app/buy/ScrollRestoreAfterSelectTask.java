/*
 * Applies the RevisionViewBuilder's saved scroll offsets to the history panel's model view, as
 * queued by PostSelectTask.
 */
package app.buy;

class ScrollRestoreAfterSelectTask implements Runnable {

   final PostSelectTask owner;

   ScrollRestoreAfterSelectTask(PostSelectTask owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // The chain walks PostSelectTask → ScrollAndSelectTask → RevisionViewBuilder →
      // TeamworkHistoryPanel to reach the model view.
      owner.owner.owner.owner.modelView.getView().getScrollPane().getHorizontalScrollBar().setValue(owner.owner.owner.scrollPosition.getScrollX());
      owner.owner.owner.owner.modelView.getView().getScrollPane().getVerticalScrollBar().setValue(owner.owner.owner.scrollPosition.getScrollY());
   }

}
