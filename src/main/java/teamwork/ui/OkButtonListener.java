/*
 * Routes the OK button's click to the password dialog's submit, which validates the three fields
 * before contacting the server.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener
{
    final ResetPasswordDialog dialog;

    OkButtonListener(ResetPasswordDialog dialog)
    { this.dialog = dialog; }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.submit();
    }
}
