/*
 * On each selection event from the style combo, applies the line style. After every item event it
 * refreshes which controls are enabled, since NONE disables them.
 */
package app.marker.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LineStyleItemListener implements ItemListener {
  final ShapePropertiesPanel panel;

  LineStyleItemListener(ShapePropertiesPanel panel) { this.panel = panel; }

  public void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED) {
      if (panel.listener != null) {
        panel.listener.applyLineStyle();
      }
    }
    panel.updateEnabled();
  }
}
