/*
 * Action listener for the subscribe button; each click runs LoginPanel.onSubscribe, which opens
 * the subscribe dialog.
 */
package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscribeListener implements ActionListener {
    final LoginPanel owner;

    SubscribeListener(LoginPanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onSubscribe();
    }
}
