/*
 * Applies colour changes from the colour picker at once through the panel's listener;
 * final-selection events do nothing here.
 */
package app.marker.ui;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

class ColorChangeListener implements ColorListener {
  final ShapePropertiesPanel panel;

  ColorChangeListener(ShapePropertiesPanel panel) {
    this.panel = panel;
  }

  public void colorSelected(ColorEvent event) { }

  public void colorChanged(ColorEvent event) {
    if (panel.listener != null) {
      panel.listener.applyColor();
    }
  }
}
