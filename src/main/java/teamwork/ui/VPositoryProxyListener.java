/*
 * Forwards each item event from the proxy checkbox, select or deselect alike, to the VPository
 * panel's onProxyToggled.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class VPositoryProxyListener implements ItemListener {
    final VPositoryConfigPanel panel;

    VPositoryProxyListener(VPositoryConfigPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        panel.onProxyToggled();
    }
}
