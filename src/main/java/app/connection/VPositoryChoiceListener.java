/*
 * Relays a button's action to the panel's onVPositoryChosen, ignoring the event's details.
 */
package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VPositoryChoiceListener implements ActionListener {
    final RepositoryChoicePanel panel;

    VPositoryChoiceListener(RepositoryChoicePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onVPositoryChosen();
    }
}
