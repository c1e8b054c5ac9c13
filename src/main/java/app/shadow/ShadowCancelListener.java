/*
 * Forwards a Cancel button press to the shadow dialog's reject, which clears the result and closes
 * the dialog.
 */
package app.shadow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShadowCancelListener implements ActionListener
{
final ShadowDialog dialog;

ShadowCancelListener(ShadowDialog dialog)
    {
    this.dialog = dialog;
    }

public void actionPerformed(ActionEvent event)
    {
    dialog.reject();
    }
}
