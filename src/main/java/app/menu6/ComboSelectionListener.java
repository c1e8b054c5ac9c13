/*
 * Forwards each action event of a bound combo-box to its commitSelection, which writes the chosen
 * item to the binding.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener implements ActionListener {
  final BoundComboBox owner;

  ComboSelectionListener(BoundComboBox owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.commitSelection();
  }
}
