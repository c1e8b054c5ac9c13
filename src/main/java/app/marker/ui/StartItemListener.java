/*
 * Applies the start arrow only on deselection events; one selection change fires a deselect and a
 * select, so the start arrow is applied once.
 */
package app.marker.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StartItemListener implements ItemListener {
  final ShapePropertiesPanel panel;

  StartItemListener(ShapePropertiesPanel panel) {
    this.panel = panel;
  }
  public void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.DESELECTED) {
      if (panel.listener != null) {
        panel.listener.applyStart();
      }
    }
  }
}
