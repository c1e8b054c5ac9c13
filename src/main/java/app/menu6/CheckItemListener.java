/*
 * Forwards each action event from an ActionCheckBoxItem to that item's performAction.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckItemListener implements ActionListener {
    final ActionCheckBoxItem item;

    CheckItemListener(ActionCheckBoxItem item) {
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        item.performAction();
    }
}
