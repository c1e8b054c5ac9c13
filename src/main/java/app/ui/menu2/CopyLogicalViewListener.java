/*
 * Action for the diagram node menu's copy item; it asks that menu's LogicalViewEditor to add the
 * selected nodes to the view.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyLogicalViewListener implements ActionListener {

        final DiagramNodeMenu owner;

        CopyLogicalViewListener(DiagramNodeMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.actions.addSelectedToView();
        }
    }
