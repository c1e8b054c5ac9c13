/*
 * Action for the diagram node menu's "Open <name>" item; it calls getSelectedDbTables, which opens
 * the bound diagram in its diagram model.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {

        final DiagramNodeMenu owner;

        CloseListener(DiagramNodeMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedDbTables();
        }
    }
