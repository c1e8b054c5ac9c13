/*
 * Registered by SplitButton's init, this forwards each action event of the button to its
 * doClickOnMenu method.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplitButtonClickListener implements ActionListener {
  final SplitButton owner;

  SplitButtonClickListener(SplitButton owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.doClickOnMenu();
  }
}
