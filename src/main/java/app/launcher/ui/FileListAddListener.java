package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected files to the other list when the button is pressed.
 */
class FileListAddListener implements ActionListener {

    final FileListPanel2 list;

    FileListAddListener(FileListPanel2 list) {
        this.list = list;
    }

    /**
     * Adds to the other list before removing from this one; otherList is null until setupButton
     * has run.
     */
    public void actionPerformed(ActionEvent evt) {
        // first, grab the file in the current list.
        Object[] files = list.getList().getSelectedValues();

        // add the file to the other list and remove it from
        // this list.
        list.otherList.addFiles(files);

        list.removeFiles(files);
    }
}
