/*
 * Runs on the event thread after an operation that did not report ready: closes the option dialog,
 * makes sure the report has a message, then queues ShowReportRunnable to display it.
 */
package app.xmi.ui;

import app.report.LogMessage;
import app.message.MessageLog;

class ReportUpdater implements Runnable {
    
    final MessageLog report;
    
    final RunAction parent;
    
    ReportUpdater(RunAction parent, MessageLog report) {
        this.parent = parent;
        this.report = report;
    }

    public void run() {
        
        // Close the options dialog
        parent.owner.closeDialog();   
        
        // An empty report gets one message of type 1 carrying the dialog's default name, so the
        // results view has something to show.
        if (!report.hasMessages()) {
          report.add(new LogMessage(
                  1,
                  parent.dialog.getDefaultName()));
        }
        
        // The report display is queued again so it runs after the close has been handled.
        javax.swing.SwingUtilities.invokeLater(new ShowReportRunnable(this));
    }

}
