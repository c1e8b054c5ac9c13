package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 *  Action handler for the add button.<br>
 */
class AddButtonListener implements ActionListener {
    /**
     *  The ListEditorPanel to work with.
     */
    final ListEditorPanel owner;


    /**
     *  Construct the listener.
     *
     *@param  owner  The ListEditorPanel to work with.
     */
    AddButtonListener(ListEditorPanel owner) {
        this.owner = owner;
    }


    /**
     *  Shows the chooser and adds the chosen files to the list, together with the
     *  exchange list if one is set.
     *
     *@param  e  The ActionEvent that activated the handler.
     */
    public void actionPerformed(ActionEvent e) {
        // The chooser must be set with setChooser first, or this throws NullPointerException.
        int returnVal = owner.chooser.showOpenDialog(owner.getTopLevelAncestor());
        File[] files;
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            files = owner.chooser.getSelectedFiles();

            // With an exchange list set, the files are handed over together with it; otherwise
            // only the main list is used.
            if (owner.exchangeList != null) {
                owner.actions.addFiles(owner.list, owner.exchangeList, files);
            } else {
                owner.actions.addFiles(owner.list, files);
            }
        }
    }
}
