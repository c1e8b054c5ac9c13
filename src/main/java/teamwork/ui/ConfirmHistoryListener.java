package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Confirm History Listener.
 *
 * <p>
 *
 */
class ConfirmHistoryListener implements ActionListener {

    /**
     * Creates the Confirm History Listener.
     *
     * @param owner container dialog
     */
    ConfirmHistoryListener(final RevisionHistoryDialog owner) {
        super();

        // The dialog reference is kept for the lifetime of the listener.
        m_owner = owner;
    }

    /**
     * Confirms dialog.
     */
    public void actionPerformed(final ActionEvent evt) {
        // Closes the dialog with result 2.
        m_owner.confirm();
    }

    /**
     * Container dialog.
     */
    final RevisionHistoryDialog m_owner;
}
