package app.connect;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Bound to the Escape key, this closes the dialog without reading the form, as Cancel does.
 */
class EscKeyAction extends AbstractAction {

  final ProxySettingsPanel owner;

  EscKeyAction(ProxySettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.closeDialog();
  }

  }
