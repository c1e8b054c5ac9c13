/*
 * Action for the folder menu's delete item; it runs the folder menu's inherited
 * getSelectedResourceObjects method.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteItemListener implements ActionListener {

        final FolderMenu owner;

        DeleteItemListener(FolderMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedResourceObjects();
        }
    }
