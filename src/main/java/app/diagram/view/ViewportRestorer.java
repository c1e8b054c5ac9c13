/*
 * Restores the navigator tree's scroll position from DiagramSelectionPanel's shared viewState, as
 * a task queued on the event thread.
 */
package app.diagram.view;

import java.awt.Point;

import javax.swing.JViewport;

class ViewportRestorer implements Runnable {
   final DiagramSelectionPanel owner;

   ViewportRestorer(DiagramSelectionPanel owner) {
      this.owner = owner;
   }

   /**
    * The viewport is laid out first so that its view has a size, which lets the stored position
    * take effect. viewState is not null here because this task is only queued once the state has
    * been restored from it.
    */
   public void run() {
      JViewport viewport = this.owner.diagramScroll.getViewport();
      viewport.doLayout();
      viewport.setViewPosition(new Point(DiagramSelectionPanel.viewState.getViewX(), DiagramSelectionPanel.viewState.getViewY()));
   }
}
