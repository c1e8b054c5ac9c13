/*
 * Shows the results through XmiDialogs, passing the option dialog's owner component, the report,
 * and its ImportCallback and project, all reached through ReportUpdater and RunAction.
 */
package app.xmi.ui;

class ShowReportRunnable implements Runnable {
    
    final ReportUpdater parent;
    
    ShowReportRunnable(ReportUpdater parent) {
        this.parent = parent;
    }

    public void run() {

        XmiDialogs.showResults(
                parent.parent.owner.owner, parent.report,
                parent.parent.owner.context, 
                parent.parent.owner.model);
    }

}
