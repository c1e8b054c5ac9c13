/*
 * Action for the multi-select menu's open item; it calls getSelectedContainers, which opens every
 * selected diagram.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSelectedListener2 implements ActionListener {

        final MultiSelectMenu owner;

        OpenSelectedListener2(MultiSelectMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedContainers();
        }
    }
