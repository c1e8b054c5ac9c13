/*
 * Applies a zoom typed or picked in the combo box as "<n>%". The value is clamped to 10–800 and
 * stored in zoomPercent.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomComboListener implements ActionListener {

   final DiagramEditorPanel view;

   ZoomComboListener(DiagramEditorPanel view) {
      this.view = view;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      Object selectedItem = view.zoomCombo.getSelectedItem();
      // An empty selection leaves the zoom unchanged.
      if (selectedItem == null) {
         return;
      }
      String zoomText = selectedItem.toString();
      // Text without a trailing "%" is ignored, as is text whose number fails to parse. In both
      // cases zoomPercent keeps its old value.
      if (zoomText.endsWith("%")) {
         try {
            view.zoomPercent = Integer.parseInt(zoomText.substring(0, zoomText.length() - 1));
            // Clamping example: "5%" becomes 10 and "900%" becomes 800.
            if (view.zoomPercent < 10) {
               view.zoomPercent = 10;
            } else if (view.zoomPercent > 800) {
               view.zoomPercent = 800;
            }
            // Converts the percent to a scale factor; 125 becomes 1.25f.
            view.diagramView.setZoom((float) view.zoomPercent / 100.0f);
         } catch (NumberFormatException ignored) {
         }
      }
   }

}
