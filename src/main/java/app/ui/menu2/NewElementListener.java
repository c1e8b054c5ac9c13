/*
 * Action for the folder menu's new-element item; it calls getSelectedDbTables, which asks the
 * editor to create an element in the folder.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewElementListener implements ActionListener {

        final FolderMenu owner;

        NewElementListener(FolderMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedDbTables();
        }
    }
