/*
 * Sends every action event to the command's execute method, ignoring the event itself.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
    final AsyncCommand owner;

    ForwardingActionListener(final AsyncCommand command) {
        this.owner = command;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        owner.execute();
    }
}
