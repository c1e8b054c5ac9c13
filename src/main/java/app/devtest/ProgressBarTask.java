/*
 * Fills the dialog's progress bar in 100 steps of about 10 ms each, logging each step and setting
 * values 0 through 99.
 */
package app.devtest;

import app.progress2.ProgressDialog;
import app.progress2.ProgressWork;
import app.util.Logger;

class ProgressBarTask implements ProgressWork {
    ProgressBarTask(ProgressBarAction owner) {
        this.action = owner;
    }

    public void execute(ProgressDialog dialog) {
        for(int i = 0; i < 100; i++){

            // An interrupt only cuts one 10 ms pause short; the loop goes on with the next step.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Logger.info("i " + i);
            dialog.getProgressBar().setValue(i);
        }
    }

    final ProgressBarAction action;
}
