/*
 * Lowers the zoom by 10 percentage points, never going below 10%.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomOutListener implements ActionListener {

   final DiagramEditorPanel view;

   ZoomOutListener(DiagramEditorPanel view) {
      this.view = view;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Decrease zoom:
      view.zoomPercent -= 10;
      // For example, 15 steps to 5 and is raised to 10, which gives a scale of 0.1.
      if (view.zoomPercent < 10) {
         view.zoomPercent = 10;
      }
      view.diagramView.setZoom((float) view.zoomPercent / 100.0f);
   }

}
