/*
 * Action for the submenu's 500 ms single-shot hold timer: when the timer fires, the popup with the
 * other items opens.
 */
package app.ui.laf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubmenuTimerListener implements ActionListener {

    final PopupSubmenu owner;

    SubmenuTimerListener(PopupSubmenu owner) {
        this.owner = owner;
    }

    /**
     * Показывает выпадающее меню по срабатыванию таймера.
     */
    public void actionPerformed(ActionEvent e) {
        owner.showSubmenu();
    }
}
