/*
 * Forwards each tree selection change to the dialog's updateSwitchButton, which decides again
 * whether Switch is enabled. The event's contents are not used.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler4 implements TreeSelectionListener {

    TreeSelectionHandler4(final SwitchTreeDialog dialog) {
        super();

        m_dialog = dialog;

    }

    /**
     * Overrides: valueChanged(TreeSelectionEvent in) <BR>
     * {@inheritDoc}
     */
    public void valueChanged(final TreeSelectionEvent evt) {
        m_dialog.updateSwitchButton();
    }

    /**
     * Container dialog.
     */
    final SwitchTreeDialog m_dialog;

}
