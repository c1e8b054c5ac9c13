package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Cancel Switch Listener.
 *
 */
class CancelSwitchListener implements ActionListener {

    /**
     * Creates the Cancel Switch Listener.
     *
     * @param dialog container dialog
     */
    CancelSwitchListener(final SwitchToDialog dialog) {
        super();

        m_dialog = dialog;
    }

    /**
     * Cancels dialog.
     */
    public void actionPerformed(final ActionEvent event) {
        m_dialog.cancel();
    }

    /**
     * Container dialog.
     */
    final SwitchToDialog m_dialog;
}
