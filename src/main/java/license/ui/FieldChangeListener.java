/*
 * Document listener shared by the host and port fields. Every insert, removal or attribute change
 * rechecks whether View Keys is enabled.
 */
package license.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FieldChangeListener implements DocumentListener {
  final ServerPanel owner;
  
  FieldChangeListener(ServerPanel owner) {
    this.owner = owner;
  }
  
  public void changedUpdate(DocumentEvent evt) {
    owner.updateViewKeysState();
  }
  
  public void insertUpdate(DocumentEvent evt) {
    owner.updateViewKeysState();
  }
  
  public void removeUpdate(DocumentEvent evt) {
    owner.updateViewKeysState();
  }
}
