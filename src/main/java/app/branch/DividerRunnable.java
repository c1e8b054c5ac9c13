/*
 * Puts a split pane's divider at half its width when run; it is posted to the event thread so it
 * acts once the pane has been sized.
 */
package app.branch;

import javax.swing.JSplitPane;

/*package*/ class DividerRunnable implements Runnable {
    final JSplitPane pane;
    final RevisionPane owner;

    /*package*/ DividerRunnable(RevisionPane owner, JSplitPane pane) {
    	this.owner = owner;
    	this.pane = pane;
    }

    public void run() {
        this.pane.setDividerLocation(0.5);
    }
}
