/*
 * Wraps the host field's paste action: the stock paste runs first, then the panel splits a pasted
 * host:port.
 */
package license.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

class PasteAction extends AbstractAction {
  final Action action;
  final ServerPanel owner;
  
  PasteAction(ServerPanel owner, Action action) {
    super();
    this.owner = owner;
    this.action = action;
  }
  
  public void actionPerformed(ActionEvent evt) {
    action.actionPerformed(evt);
    owner.splitUrlPort();
  }
}
