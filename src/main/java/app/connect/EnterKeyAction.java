package app.connect;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Bound to the Enter key, this does the same as Confirm: it applies the form's settings, then
 * closes the dialog.
 */
class EnterKeyAction extends AbstractAction {

  final ProxySettingsPanel owner;

  EnterKeyAction(ProxySettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.readSettings(true);
    owner.closeDialog();
  }

  }
