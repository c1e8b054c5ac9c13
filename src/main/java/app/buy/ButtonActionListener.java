/*
 * Action listener that, on each button action, calls reload on the Reloadable given at
 * construction.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener {
    final AsyncCommand command;
    final Reloadable reloadable;

    ButtonActionListener(AsyncCommand command, Reloadable reloadable) {

        this.command = command;
        this.reloadable = reloadable;
    }

    public void actionPerformed(ActionEvent e) {
        reloadable.reload();
    }


}
