package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Confirm Switch Listener.
 *
 */
class ConfirmTreeListener implements ActionListener {

    /**
     * Creates the Confirm Tree Listener.
     *
     * @param dialog container dialog
     */
    ConfirmTreeListener(final SwitchTreeDialog dialog) {
        super();

        // The dialog reference is kept for the lifetime of the listener.
        m_dialog = dialog;
    }

    /**
     * Confirms tree dialog.
     */
    public void actionPerformed(final ActionEvent event) {
        // Closes the tree dialog with the confirm result 2.
        m_dialog.confirm();
    }

    /**
     * Container dialog.
     */
    final SwitchTreeDialog m_dialog;
}
