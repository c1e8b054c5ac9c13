/*
 * Forwards each item event from the proxy checkbox, select or deselect alike, to the standalone
 * panel's onProxyToggled.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StandaloneProxyListener implements ItemListener {
    final StandaloneServerConfigPanel panel;

    StandaloneProxyListener(StandaloneServerConfigPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        panel.onProxyToggled();
    }
}
