/*
 * Forwards an OK button click to the panel's onOk.
 */
package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener2 implements ActionListener {

    final OkCancelPanel panel;
    OkListener2(OkCancelPanel panel) {
        this.panel = panel;
    }
    public void actionPerformed(ActionEvent e) {
        panel.onOk();
    }
}
