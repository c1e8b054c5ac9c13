/*
 * Item listener on the proxy checkbox that calls ProxyPanel.toggleFields to show or hide the proxy
 * fields on each change.
 */
package app.connection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProxyToggleListener implements ItemListener {
    final ProxyPanel owner;

    ProxyToggleListener(ProxyPanel panel) {
        owner = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.toggleFields();
    }
}
