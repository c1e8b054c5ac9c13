/*
 * Action for the folder menu's remove item; it runs the folder menu's inherited
 * getSelectedNodeObjects method.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveFolderListener implements ActionListener {

        final FolderMenu owner;

        RemoveFolderListener(FolderMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedNodeObjects();
        }
    }
