package app.launcher.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Handles the event when a list selection changes.<br>
 */
class ListSelectionHandler implements ListSelectionListener {
    /**
     *  The class that owns the list which to handle.
     */
    final ListEditorPanel owner;


    /**
     *  Registers an external object that holds the list.
     *
     *@param  editor  The object that owns the list
     */
    ListSelectionHandler(ListEditorPanel editor) {
        this.owner = editor;
    }


    /**
     *  Called when something in the selection of the list changes; enables or
     *  disables the buttons accordingly.
     *
     *@param  e  The event
     */
    public void valueChanged(ListSelectionEvent e) {
        // -1 means nothing is selected.
        if (owner.list.getSelectedIndex() != -1) {
            owner.deleteButton.setEnabled(true);
            // exchangeButton exists only when the two-list constructor added it, hence the null
            // checks.
            if (this.owner.exchangeList != null) {
                owner.exchangeButton.setEnabled(true);
            }
            // Only the lowest selected index is checked; up is blocked when it is the first row.
            if (this.owner.list.getSelectedIndex() == 0) {
                owner.moveUpButton.setEnabled(false);
            } else {
                owner.moveUpButton.setEnabled(true);
            }
            // Down is blocked when any selected row is the last one.
            if (owner.canMoveDown()) {
                owner.moveDownButton.setEnabled(true);
            } else {
                owner.moveDownButton.setEnabled(false);
            }
        } else {
            this.owner.deleteButton.setEnabled(false);
            if (this.owner.exchangeButton != null) {
                this.owner.exchangeButton.setEnabled(false);
            }
            this.owner.moveUpButton.setEnabled(false);
            this.owner.moveDownButton.setEnabled(false);
        }
    }
}
