package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Cancel History Listener.
 *
 * <p>
 *
 */
class CancelHistoryListener implements ActionListener {

    /**
     * Creates the Cancel History Listener.
     *
     * @param owner container dialog
     */
    CancelHistoryListener(final RevisionHistoryDialog owner) {
        super();

        // The dialog reference is kept for the lifetime of the listener.
        m_owner = owner;
    }

    /**
     * Cancels dialog.
     */
    public void actionPerformed(final ActionEvent evt) {
        // Closes the dialog with result 0.
        m_owner.cancel();
    }

    /**
     * Container dialog.
     */
    final RevisionHistoryDialog m_owner;
}
