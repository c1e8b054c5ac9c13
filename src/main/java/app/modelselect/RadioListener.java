/*
 * Recomputes the dialog's OK button state each time either radio button changes its selected
 * state.
 */
package app.modelselect;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RadioListener implements ItemListener {

  final ModelSelectionDialog dialog;

  RadioListener(ModelSelectionDialog dialog) {
    this.dialog = dialog;
  }

  public void itemStateChanged(ItemEvent e) {
    dialog.updateOkButton();
  }
}
