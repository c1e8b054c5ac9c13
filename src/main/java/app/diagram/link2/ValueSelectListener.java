/*
 * When its popup menu item is chosen, sets the selector's slider to the value captured when that
 * item was built.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueSelectListener implements ActionListener {
  final int value;
  final MultiValueSelector owner;
  ValueSelectListener(MultiValueSelector owner, int value) {
    this.owner = owner;
    this.value = value;
  }
  public void actionPerformed(ActionEvent e) {
    this.owner.valueField.setValue(new Integer(this.value).intValue());
  }
}
