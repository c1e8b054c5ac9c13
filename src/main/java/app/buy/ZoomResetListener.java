/*
 * Sets the diagram view back to 100% zoom, a scale of 1.0, and stores that percent.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomResetListener implements ActionListener {
   
   final DiagramEditorPanel view;

   ZoomResetListener(DiagramEditorPanel view) {
      this.view = view;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      view.zoomPercent = 100;
      view.diagramView.setZoom((float) view.zoomPercent / 100.0f);
   }
   
}
