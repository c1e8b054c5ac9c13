/*
 * Opens the selector's popup of distinct values just below its menu button whenever that button is
 * pressed.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupOpenListener implements ActionListener {
  final MultiValueSelector owner;
  PopupOpenListener(MultiValueSelector owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    owner.showMenu();
  }
}
