/*
 * Forwards each action event of a toggle button to fireAction, which stores the selected state or
 * activates the binding.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
  final ToggleButton owner;

  ToggleActionListener(ToggleButton owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.fireAction();
  }
  
}
