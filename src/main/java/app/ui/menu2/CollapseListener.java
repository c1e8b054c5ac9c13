/*
 * Action for the diagram node menu's remove item; it calls getSelectedResourceObjects, which
 * removes the tree's current selection.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseListener implements ActionListener {

        final DiagramNodeMenu owner;

        CollapseListener(DiagramNodeMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedResourceObjects();
        }
    }
