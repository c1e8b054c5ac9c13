/*
 * Reacts to the proxy checkbox by scheduling a LayoutRefreshTask for the login panel.
 */
package app.connection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

class LayoutToggleListener implements ItemListener {
    final LoginPanel owner;

    LayoutToggleListener(LoginPanel panel) {
        owner = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Deferred so the refresh runs after the current event finishes.
        SwingUtilities.invokeLater(new LayoutRefreshTask(this));
    }
}
