/*
 * Forwards each action event from an ActionMenuItem to that item's performAction.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuItemListener implements ActionListener {
    final ActionMenuItem item;

    MenuItemListener(ActionMenuItem item) {
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        this.item.performAction();
    }
}
