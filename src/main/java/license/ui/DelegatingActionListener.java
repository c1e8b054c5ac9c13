/*
 * Relays any action event to the key request dialog's onCancel method, whatever the event's source
 * or command.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {

    final KeyRequestDialog owner;

    DelegatingActionListener(KeyRequestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onCancel();
    }
}
