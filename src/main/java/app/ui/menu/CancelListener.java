/*
 * Cancel button handler: it records result 2 on the dialog and then closes it, whereas accept
 * records 0.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//simple dialog canceled
class CancelListener implements ActionListener
{
    final ElementTreeDialog dialog;

    CancelListener(ElementTreeDialog dialog)
    {
	this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt)
    {
	this.dialog.setResult(2);
	this.dialog.closeDialog();
    }
}
