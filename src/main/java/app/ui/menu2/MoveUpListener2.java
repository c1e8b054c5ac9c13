/*
 * Action for the multi-select menu's Up item; it calls expandAll, which the menu overrides to run
 * the editor's moveUp.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpListener2 implements ActionListener {

        final MultiSelectMenu owner;

        MoveUpListener2(MultiSelectMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.expandAll();
        }
    }
