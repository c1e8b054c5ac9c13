/*
 * Action for the multi-select menu's copy item; it asks that menu's LogicalViewEditor to add the
 * selected nodes to the view.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyLogicalViewListener2 implements ActionListener {

        final MultiSelectMenu owner;

        CopyLogicalViewListener2(MultiSelectMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.model.addSelectedToView();
        }
    }
