/*
 * Keeps the CVS page's port field enabled exactly while the custom-port radio is selected,
 * reacting to each selection change of that radio.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PortToggleListener2 implements ItemListener {
  final CvsConnectionPanel panel;


  PortToggleListener2(CvsConnectionPanel panel) {
    this.panel = panel;
  }

  public void itemStateChanged(ItemEvent evt) {
    this.panel.portField.setEnabled(this.panel.customPortRadio.isSelected());
  }
}
