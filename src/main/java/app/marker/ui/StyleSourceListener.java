/*
 * Refreshes the style combo's UI whenever its style source gains or loses an element, so the live
 * model's new size is shown.
 */
package app.marker.ui;

import app2.events.ListChangeEvent;
import app2.events.ListChangeListener;

class StyleSourceListener implements ListChangeListener {
  final LineStyleComboBox combo;

  StyleSourceListener(LineStyleComboBox combo) {
    this.combo = combo;
  }

  public void itemAdded(ListChangeEvent event) {
    combo.updateUI();
  }

  public void itemRemoved(ListChangeEvent event) {
    combo.updateUI();
  }
}
