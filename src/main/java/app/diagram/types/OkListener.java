/*
 * Forwards a click on the OK button to ModelFilterDialog.onOk, which records result 0 and closes
 * the dialog.
 */
package app.diagram.types;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener
{
    final ModelFilterDialog dialog;
    
    OkListener(ModelFilterDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        dialog.onOk();
    }
}
