package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action for the item labelled Close; it closes the diagram.
 */
class EditListener implements ActionListener {

        final DiagramNodeMenu owner;

        EditListener(DiagramNodeMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedGlossaries();
        }
    }
