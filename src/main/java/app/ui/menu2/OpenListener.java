/*
 * Action for the diagram node menu's show-specification item; it calls getSelectedContainers,
 * which opens the diagram's specification.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenListener implements ActionListener {

        final DiagramNodeMenu owner;

        OpenListener(DiagramNodeMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedContainers();
        }
    }
