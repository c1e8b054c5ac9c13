/*
 * Lays out the diagram scroll viewport first, then moves it to the position kept in the panel's
 * static viewState.
 */
package app.diagram.view;

import java.awt.Point;

import javax.swing.JViewport;

class ViewportRestorer2 implements Runnable {
  final DiagramSelectionPanel owner;

  ViewportRestorer2(DiagramSelectionPanel owner) {
    this.owner = owner;
  }


  public void run() {
    JViewport vport = owner.diagramScroll.getViewport();
    vport.doLayout();
    vport.setViewPosition(new Point(DiagramSelectionPanel.viewState.getX(), DiagramSelectionPanel.viewState.getY()));
  }

}
