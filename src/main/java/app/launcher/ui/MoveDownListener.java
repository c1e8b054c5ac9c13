package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.fileselect.FileListOperations;

/**
 *  Action handler for the moveDown button.<br>
 */
class MoveDownListener implements ActionListener {
    /**
     *  The ListEditorPanel to work with.
     */
    final ListEditorPanel owner;


    /**
     *  Construct the listener.
     *
     *@param  owner  The ListEditorPanel to work with.
     */
    MoveDownListener(ListEditorPanel owner) {
        this.owner = owner;
    }


    /**
     *  Move the selected items one step down the list.
     *
     *@param  e  The ActionEvent that activated the handler.
     */
    public void actionPerformed(ActionEvent e) {
        // The button is disabled while the last item is selected, see canMoveDown.
        FileListOperations.moveDown(this.owner.list);
    }
}
