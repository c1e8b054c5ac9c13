package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action that opens the current selection.
 */
class EditFolderListener implements ActionListener {

        final FolderMenu owner;

        EditFolderListener(FolderMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.openSelected();
        }
    }
