/*
 * Runs the owning dialog's execute, ignoring calls that arrive while one is still running. The
 * busy flag is cleared before execute and set again after it returns normally.
 */
package app.xmi.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExecuteAction extends AbstractAction {
       

    private boolean busy = true;

    final OptionDialogBase owner;

    public ExecuteAction(OptionDialogBase dialog) {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        executeOnce();
    }

    public void executeOnce() {

        if (busy) {

            busy = false;
            owner.execute();
            busy = true;

        }

    }

}
