package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Refresh Switch Listener.
 *
 */
class RefreshSwitchListener implements ActionListener {

    /**
     * Creates the Refresh Switch Listener.
     *
     * @param panel container panel
     */
    RefreshSwitchListener(final ProjectUsersPanel panel) {
        super();

        // The listener keeps this reference for its whole life, so the panel stays reachable while
        // the listener is registered.
        m_panel = panel;
    }

    /**
     * Refreshes the panel.
     */
    public void actionPerformed(final ActionEvent event) {
        // Every action event, whatever its source or command, leads to a view refresh; the event
        // itself is not inspected.
        m_panel.removeUsers();
    }

    /**
     * Container panel.
     */
    final ProjectUsersPanel m_panel;
}
