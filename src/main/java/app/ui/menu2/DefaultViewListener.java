/*
 * Action for the folder menu's default-structure item; it asks the menu's LogicalViewEditor to
 * reset the view to its default.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultViewListener implements ActionListener {

        final FolderMenu owner;

        DefaultViewListener(FolderMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.actions.resetToDefault();
        }
    }
