/*
 * Runs inside a progress dialog: it sets an indeterminate bar and the message testing, waits
 * twenty one-second steps while logging each, then logs the finish.
 */
package app.devtest;

import app.progress2.ProgressDialog;
import app.progress2.ProgressWork;
import app.util.Logger;

class TestTask implements ProgressWork {
    TestTask( ProgressedTaskAction action ) {
        this.action = action;
    }

    public void execute(ProgressDialog progressDialog) {
        progressDialog.getProgressBar().setIndeterminate(true);
        progressDialog.setMessage("testing ");
        Logger.info("test start " );
        try {
        	
        	for( int i = 0; i <20 ; i++ ){
        		Thread.sleep(1000);
        		Logger.info("" + i + " sec" );
        		
        		
        	}
        } catch (InterruptedException e) {
            // The catch is outside the loop, so an interrupt skips all remaining seconds and goes
            // straight to the finish log.
            e.printStackTrace();
        }
        Logger.info("test fin " );
    }

    final ProgressedTaskAction action;
}
