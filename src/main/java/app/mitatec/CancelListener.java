/*
 * ActionListener for the memory dialog's Cancel button: it stores false in the one-element flag
 * array it shares with showMemoryDialog, then hides the dialog, which ends that method's modal
 * wait.
 */
package app.mitatec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Set the confirm to false.
 */
final class CancelListener implements ActionListener {
    
    final boolean[] confirmed;
    final JDialog dialog;
    
    CancelListener(boolean[] confirmed, JDialog dialog) {
        this.confirmed = confirmed;
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent evt) {
        confirmed[0] = false;
        dialog.setVisible(false);
    }
    
}
