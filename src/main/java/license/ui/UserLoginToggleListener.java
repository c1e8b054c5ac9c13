package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action listener to handle renabling of various fields. */
class UserLoginToggleListener implements ActionListener {
    /**
     * Holds the panel whose login fields this listener refreshes.
     */
    final LoginProxyPanel panel;

    UserLoginToggleListener(LoginProxyPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.updateLoginFields();
    }
}
