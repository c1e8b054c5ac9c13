/*
 * Action for the multi-select menu's refresh item; it calls getSelectedGlossaries, which refreshes
 * the tree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshTreeListener2 implements ActionListener {

        final MultiSelectMenu owner;

        RefreshTreeListener2(MultiSelectMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.getSelectedGlossaries();
        }
    }
