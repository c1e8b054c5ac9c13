package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Cancel Switch Listener.
 *
 */
class CancelTreeListener implements ActionListener {

    /**
     * Creates the Cancel Switch Listener.
     *
     * @param dialog container dialog
     */
    CancelTreeListener(final SwitchTreeDialog dialog) {
        super();

        // The dialog reference is kept for the lifetime of the listener.
        m_dialog = dialog;
    }

    /**
     * Cancels tree dialog.
     */
    public void actionPerformed(final ActionEvent event) {
        // Closes the tree dialog with the cancel result 0.
        m_dialog.cancel();
    }

    /**
     * Container dialog.
     */
    final SwitchTreeDialog m_dialog;
}
