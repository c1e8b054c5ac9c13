/*
 * Forwards an OK button press to the shadow dialog's accept, which stores the working shadow and
 * closes the dialog.
 */
package app.shadow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShadowOkListener implements ActionListener
{
final ShadowDialog dialog;

ShadowOkListener(ShadowDialog dialog)
    {
    this.dialog = dialog;
    }

public void actionPerformed(ActionEvent event)
    {
    dialog.accept();
    }
}
