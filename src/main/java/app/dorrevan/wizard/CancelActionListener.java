/*
 * Cancels the wizard by setting result 2 on the dialog that hosts the owning panel and closing it,
 * without consulting the current page.
 */
package app.dorrevan.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.DialogWindow;

class CancelActionListener implements ActionListener
{
    final WizardPanel owner;

    CancelActionListener(
        WizardPanel assign)
    {
        owner = assign;
    }

    public void actionPerformed(
        ActionEvent event)
    {
        // The panel's top-level ancestor must be a DialogWindow, or this cast throws
        // ClassCastException.
        DialogWindow dialog = (DialogWindow)owner.getTopLevelAncestor();
        dialog.setResult(2);
        dialog.close();
    }
}
