/*
 * Closes the owning option dialog at most once: the idle flag is cleared before closeDialog and
 * never set again, so later cancel clicks or runOnce calls do nothing.
 */
package app.xmi.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmAction extends AbstractAction {


    private boolean idle = true;
    
    final OptionDialogBase owner;

    public ConfirmAction(OptionDialogBase dialog) {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        runOnce();
    }

    public void runOnce() {

        if (idle) {
            
            idle = false;
            
            owner.closeDialog();

        }

    }

}
