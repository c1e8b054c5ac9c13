/*
 * Forwards every action event fired by the split button to that button's doClickOnMenu.
 */
package app.menu.list;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuClickListener implements ActionListener {

    final SplitMenuButton owner;

    MenuClickListener(SplitMenuButton menuButton) {
        owner = menuButton;
    }

    public void actionPerformed(ActionEvent e) {
        owner.doClickOnMenu();
    }
}
