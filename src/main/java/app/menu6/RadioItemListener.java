/*
 * Writes the clicked radio item's action command, which is its choice text, into the owning menu's
 * preference model.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.model.PreferenceItem;

class RadioItemListener implements ActionListener {
    final ActionMenu menu;

    RadioItemListener(ActionMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e) {
        ((PreferenceItem) menu.model).setValue(e.getActionCommand());
    }
}
