/*
 * Applies the weight on every change to the spinner model, including changes from setLineStyle,
 * which ChangeApplier skips while updating is off.
 */
package app.marker.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class WeightChangeListener implements ChangeListener {
  final ShapePropertiesPanel panel;

  WeightChangeListener(ShapePropertiesPanel panel) {
    this.panel = panel;
  }

  public void stateChanged(ChangeEvent event) {
    if (panel.listener != null) {
      panel.listener.applyWeight();
    }
  }
}
