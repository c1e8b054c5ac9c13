/*
 * Relays a button's action to the panel's onOtherChosen, ignoring the event's details.
 */
package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OtherChoiceListener implements ActionListener {
    final RepositoryChoicePanel panel;

    OtherChoiceListener(RepositoryChoicePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onOtherChosen();
    }
}
