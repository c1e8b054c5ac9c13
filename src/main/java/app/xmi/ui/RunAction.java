/*
 * Runs the dialog's operation once when the user confirms. If the subclass's canRun check fails
 * nothing happens and the action can be tried again. Otherwise the subclass creates an operation
 * that writes into a fresh MessageLog, TaskRunner runs it, and the dialog is then closed on the
 * event thread, either alone when the operation is ready or followed by the report.
 */
package app.xmi.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import app.ui.TaskRunner;
import app.message.MessageLog;

class RunAction extends AbstractAction {
    
    OptionDialogBase dialog;
    
    /**
     * True means ready; it is set again only when canRun refuses, so after an operation has been
     * started further calls do nothing.
     */
    private boolean busy;
    
    final OptionDialogBase owner;
    
    public RunAction(OptionDialogBase dialog,OptionDialogBase newDialog) {
        owner = dialog;
        this.dialog = newDialog;
        busy = true;
    }
    
    public void actionPerformed(ActionEvent e) {
        
       runOperation();
       
    }

    public void runOperation() {

        if (busy) {
            
            busy = false;
            
            MessageLog report = new MessageLog();

            if (owner.canRun()) {

              // dialog and owner are the same instance when built by OptionDialogBase.
              XmiBaseDialog op = dialog.createOperation(owner.model,
                      report);       
              
              // Run the operation
              TaskRunner.run(owner, op);
             
              // An operation that is not ready leads to the report being shown; a ready one just
              // closes the dialog.
              if (!op.isReady()) {
                  // show the report
                  SwingUtilities.invokeLater(
                          new ReportUpdater(this, report));
                  
              } else {
                  
                  SwingUtilities.invokeLater(new CloseRunnable(this));
              }
              
            } else {
                busy = true;
            }

        }

    }

}
