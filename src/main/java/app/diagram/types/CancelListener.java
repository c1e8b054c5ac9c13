/*
 * Forwards a click on the Cancel button to ModelFilterDialog.onCancel, which records result 2 and
 * closes the dialog.
 */
package app.diagram.types;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
    final ModelFilterDialog dialog;
    
    CancelListener(ModelFilterDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        dialog.onCancel();
    }
}
