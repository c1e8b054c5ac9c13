package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Action handler for the delete button.<br>
 */
class DeleteButtonListener implements ActionListener {
    /**
     *  The ListEditorPanel to work with.
     */
    final ListEditorPanel owner;


    /**
     *  Construct the listener.
     *
     *@param  owner  The ListEditorPanel to work with.
     */
    DeleteButtonListener(ListEditorPanel owner) {
        this.owner = owner;
    }


    /**
     *  Removes the selected items from the list.
     *
     *@param  e  The ActionEvent that activated the handler.
     */
    public void actionPerformed(ActionEvent e) {
        // Removes whatever is selected in the main list; the button is enabled only while there is
        // a selection.
        this.owner.actions.removeSelected(this.owner.list);
    }
}
