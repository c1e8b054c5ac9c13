/*
 * Keeps the zoom combo box text and the overlay positions in step with the view's zoom property.
 */
package app.buy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * <p>
 * Updates the zoom selection and the overlays after a zoom change.</p>
 */
class ZoomChangeListener implements PropertyChangeListener {

   final DiagramEditorPanel view;

   ZoomChangeListener(DiagramEditorPanel view) {
      this.view = view;
   }

   @Override
   public void propertyChange(PropertyChangeEvent event) {
      // Update zoom level:
      Float value = (Float) event.getNewValue();
      // The percent is truncated: 1.5 shows as "150%" and 0.333 as "33%".
      view.zoomCombo.setSelectedItem(((int) (value * 100)) + "%");
      // Every overlay is repositioned as unselected first; the selected label, if any, is then
      // positioned with the selected flag.
      for (IconLabel overlay : view.overlays) {
         view.positionOverlay(overlay, overlay.getElement(), false);
      }
      if (view.selectedLabel != null) {
         view.positionOverlay(view.selectedLabel, view.selectedLabel.getElement(), true);
      }
   }
   
}
