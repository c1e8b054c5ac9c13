/*
 * Sets the history panel's diagram view scroll bars to a saved horizontal and vertical offset.
 */
package app.buy;

// Restores the scroll position of the diagram view
class ScrollPositionTask implements Runnable {
   final ScrollState position;
   final TeamworkHistoryPanel owner;
   ScrollPositionTask(TeamworkHistoryPanel owner, ScrollState position) {
      this.owner = owner;
      this.position = position;
   }
   @Override
   public void run() {
      // Both bars are set from the same saved ScrollState: horizontal first, then vertical.
      owner.diagramView.getView().getScrollPane().getHorizontalScrollBar().setValue(position.getScrollX());
      owner.diagramView.getView().getScrollPane().getVerticalScrollBar().setValue(position.getScrollY());
   }
}
