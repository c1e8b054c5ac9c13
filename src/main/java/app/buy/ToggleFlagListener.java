/*
 * Shows or hides the change overlays on a diagram view by flipping their current visibility.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleFlagListener implements ActionListener {

   final DiagramEditorPanel view;

   ToggleFlagListener(DiagramEditorPanel view) {
      this.view = view;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Toggle overlays:
      view.diagramView.setOverlayVisible(!view.diagramView.isOverlayVisible());
   }

}
