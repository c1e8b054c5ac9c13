package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action listener to handle renabling of various fields. */
class ProxyToggleListener2 implements ActionListener {
    /**
     * Holds the panel whose proxy fields this listener refreshes.
     */
    final LoginProxyPanel panel;

    ProxyToggleListener2(LoginProxyPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onUseProxyChanged();
    }
}
