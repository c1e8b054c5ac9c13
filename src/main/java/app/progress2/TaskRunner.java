/*
 * Runs a ProgressWork on the progress thread and, whether the work returns or throws, closes the
 * dialog and sets its running flag so the polling loop in showWithTask stops.
 */
package app.progress2;

import app.util.Logger;

final class TaskRunner implements Runnable
{
    final ProgressWork task;
    final ProgressDialog progressDialog;

    TaskRunner(ProgressWork task, ProgressDialog progressDialog)
    {
        this.task = task;
        this.progressDialog = progressDialog;
    }

    public void run()
    {
        try
        {
            task.execute(progressDialog);
        }
        catch (Exception ex)
        {
           Logger.log(ex);
            // After an exception is logged and the dialog closed here, the steps below still run
            // as well.
            progressDialog.running = true;
            progressDialog.dispose();
        }

        if (progressDialog.isShowing())
        {
            progressDialog.dispose();
        }
        progressDialog.running = true;
    }
    
}
