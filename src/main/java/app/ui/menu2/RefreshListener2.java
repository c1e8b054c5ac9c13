/*
 * Action for the diagram node menu's refresh item; it calls getSelectedNodeObjects, which
 * refreshes the tree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener2 implements ActionListener {

        final DiagramNodeMenu owner;

        RefreshListener2(DiagramNodeMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedNodeObjects();
        }
    }
