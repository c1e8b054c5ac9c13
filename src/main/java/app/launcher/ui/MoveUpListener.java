package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.fileselect.FileListOperations;

/**
 *  Action handler for the moveUp button.<br>
 */
class MoveUpListener implements ActionListener {
    /**
     *  The ListEditorPanel to work with.
     */
    final ListEditorPanel owner;


    /**
     *  Construct the listener.
     *
     *@param  owner  The ListEditorPanel to work with.
     */
    MoveUpListener(ListEditorPanel owner) {
        this.owner = owner;
    }


    /**
     *  Move the selected items one step up the list.
     *
     *@param  e  The ActionEvent that activated the handler.
     */
    public void actionPerformed(ActionEvent e) {
        // The button is disabled while the first item is selected, so this is not reached then
        // from the button.
        FileListOperations.moveUp(this.owner.list);
    }
}
