/*
 * Action for the folder menu's new-folder item; it calls getSelectedGlossaries, which asks the
 * editor to create a folder inside it.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderListener2 implements ActionListener {

        final FolderMenu owner;

        NewFolderListener2(FolderMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedGlossaries();
        }
    }
