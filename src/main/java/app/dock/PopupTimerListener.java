/*
 * Called by the group's non-repeating 500 ms popup timer; each firing opens the group's popup
 * menu.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupTimerListener implements ActionListener {

    final ToolbarButtonGroup owner;

    PopupTimerListener(ToolbarButtonGroup owner) {
	this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.showPopup();
    }
}
