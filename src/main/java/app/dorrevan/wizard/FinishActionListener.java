/*
 * Handles Finish by setting result 0 on the hosting dialog and closing it only if the current page
 * passes isStepValid.
 */
package app.dorrevan.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.DialogWindow;

class FinishActionListener implements ActionListener
{
    final WizardPanel owner;

    FinishActionListener(
        WizardPanel assign)
    {
        owner = assign;
    }

    public void actionPerformed(
        ActionEvent event)
    {
        DialogWindow dialog = (DialogWindow)owner.getTopLevelAncestor();
        // The result is set before validation, so it is already 0 even when an invalid page keeps
        // the dialog open.
        dialog.setResult(0);
        if (owner.model.current().isStepValid())
        {
            dialog.close();
        }
    }
}
