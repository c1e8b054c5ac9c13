/*
 * Sets a DiagramEditorPanel's own diagram view scroll bars to fixed offsets given at construction.
 */
package app.buy;

// Restores the scroll position of the diagram view
class ScrollRestoreTask implements Runnable {
   final int scrollX;
   final int scrollY;
   final DiagramEditorPanel owner;
   ScrollRestoreTask(DiagramEditorPanel owner, int scrollX, int scrollY) {
      this.owner = owner;
      this.scrollX = scrollX;
      this.scrollY = scrollY;
   }
   @Override
   public void run() {
      owner.diagramView.getScrollPane().getHorizontalScrollBar().setValue(scrollX);
      owner.diagramView.getScrollPane().getVerticalScrollBar().setValue(scrollY);
   }
}
