/*
 * Window listener that calls fetchSubscription each time the login window is activated once a
 * subscribe request has stored a domainQuery; before that it does nothing.
 */
package teamwork.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SubscribeWindowListener extends WindowAdapter {
    final SubscribeAction action;

    SubscribeWindowListener(SubscribeAction toFinde) {
        action = toFinde;
    }

    @Override
    public void windowActivated(WindowEvent e) {
        if (action.window.domainQuery != null) {
            action.window.fetchSubscription();
        }
    }
}
