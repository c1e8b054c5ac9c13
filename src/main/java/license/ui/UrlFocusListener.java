/*
 * Focus handler for the host field: when focus leaves the field, any ":port" suffix is moved to
 * the port field.
 */
package license.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class UrlFocusListener implements FocusListener {
  final ServerPanel owner;
  
  UrlFocusListener(ServerPanel owner) {
    this.owner = owner;
  }
  
  public void focusLost(FocusEvent evt) {
    owner.splitUrlPort();
  }
  
  public void focusGained(FocusEvent evt) {
  }
}
