package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Confirm Switch Listener.
 *
 */
class ConfirmSwitchListener implements ActionListener {

    /**
     * Creates the Confirm Switch Listener.
     *
     * @param dialog container dialog
     */
    ConfirmSwitchListener(final SwitchToDialog dialog) {
        super();

        m_dialog = dialog;
    }

    /**
     * Confirms dialog.
     */
    public void actionPerformed(final ActionEvent event) {
        m_dialog.confirm();
    }

    /**
     * Container dialog.
     */
    final SwitchToDialog m_dialog;
}
