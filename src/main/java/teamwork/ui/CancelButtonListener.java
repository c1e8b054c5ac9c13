/*
 * Routes the Cancel button's click to the password dialog, which closes with result code 2 and
 * disposes itself.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener
{
    final ResetPasswordDialog dialog;

    CancelButtonListener(ResetPasswordDialog dialog)
    { this.dialog = dialog; }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.cancel();
    }
}
