/*
 * Action for the diagram node menu's Down item; it calls collapseAll, which the menu overrides to
 * run the editor's moveDown.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownListener implements ActionListener {

        final DiagramNodeMenu owner;

        MoveDownListener(DiagramNodeMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.collapseAll();
        }
    }
