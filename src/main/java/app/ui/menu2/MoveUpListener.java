/*
 * Action for the diagram node menu's Up item; it calls expandAll, which the menu overrides to run
 * the editor's moveUp.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpListener implements ActionListener {

        final DiagramNodeMenu owner;

        MoveUpListener(DiagramNodeMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.expandAll();
        }
    }
