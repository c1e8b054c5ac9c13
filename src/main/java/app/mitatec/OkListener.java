/*
 * ActionListener for the memory dialog's OK button: it sets the shared one-element flag to true
 * and hides the dialog, so the modal wait in showMemoryDialog returns.
 */
package app.mitatec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Set the confirm to true.
 */
final class OkListener implements ActionListener {
    
    final boolean[] confirmed;
    final JDialog dialog;
    
    OkListener(boolean[] confirmed, JDialog dialog) {
        this.confirmed = confirmed;
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent evt) {
        confirmed[0] = true;
        dialog.setVisible(false);
    }
    
}
