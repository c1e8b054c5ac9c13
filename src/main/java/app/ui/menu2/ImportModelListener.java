/*
 * Action for the folder menu's import item; it calls addModelMenu, which asks the editor to import
 * a view.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportModelListener implements ActionListener {

        final FolderMenu owner;

        ImportModelListener(FolderMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.addModelMenu();
        }
    }
