package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Update Switch Listener.
 *
 */
class UpdateSwitchListener implements ActionListener {

    /**
     * Creates the Update Switch Listener.
     *
     * @param panel container panel
     */
    UpdateSwitchListener(final ProjectUsersPanel panel) {
        super();

        // The listener keeps this reference for its whole life, so the panel stays reachable while
        // the listener is registered.
        m_panel = panel;
    }

    /**
     * Updates the panel.
     */
    public void actionPerformed(final ActionEvent event) {
        // Every action event, whatever its source or command, leads to a view update; the event
        // itself is not inspected.
        m_panel.addAsReadAndUpdate();
    }

    /**
     * Container panel.
     */
    final ProjectUsersPanel m_panel;
}
