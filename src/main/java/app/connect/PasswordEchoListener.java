/*
 * Toggles the password field between masked and plain text as the "Show password" box changes,
 * restoring the previous mask character on uncheck.
 */
package app.connect;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PasswordEchoListener implements ItemListener {

  /**
   * Holds the mask character saved when the box was checked; starts as '*' in case the box is
   * unchecked before it was ever checked.
   */
  private char echoChar;

  final ProxySettingsPanel owner;

  PasswordEchoListener(ProxySettingsPanel owner) {
    this.owner = owner;
    echoChar = '*';
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (owner.showPasswordBox.isSelected()) {
      echoChar = owner.passwordField.getEchoChar();
      // An echo character of 0 makes a JPasswordField show its text as typed.
      owner.passwordField.setEchoChar((char)0);
    }
    else {
      owner.passwordField.setEchoChar(echoChar);
    }
  }
}
