/*
 * Forwards a Cancel button click to the panel's onCancel.
 */
package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener2 implements ActionListener {

    final OkCancelPanel panel;
    CancelListener2(OkCancelPanel panel) {
        this.panel = panel;
    }
    public void actionPerformed(ActionEvent e) {
        panel.onCancel();
    }
}
