/*
 * Applies the end arrow only on deselection events; one selection change fires a deselect and a
 * select, so the end arrow is applied once.
 */
package app.marker.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EndItemListener implements ItemListener {
  final ShapePropertiesPanel panel;

  EndItemListener(ShapePropertiesPanel panel) {
    this.panel = panel;
  }

  public void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.DESELECTED) {
      if (panel.listener != null) {
        panel.listener.applyEnd();
      }
    }
  }
}
