/*
 * Refreshes the panel's enabled widgets each time the "Use proxy server" checkbox changes state.
 */
package app.connect;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProxyToggleListener implements ItemListener {

  final ProxySettingsPanel owner;

  ProxyToggleListener(ProxySettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    owner.updateEnabledState();
  }
}
