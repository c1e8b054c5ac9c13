/*
 * Closes the option dialog owned by the RunAction; RunAction queues this on the event thread when
 * the operation reports ready.
 */
package app.xmi.ui;

class CloseRunnable implements Runnable {
    
    final RunAction parent;
    
    CloseRunnable(RunAction parent) {
        this.parent = parent;
    }

    public void run() {

        parent.owner.closeDialog();
    }
       
}
