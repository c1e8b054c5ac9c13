/*
 * Runs on the event thread to pass one change event to each listener that its
 * DeferredChangeListener saved, in array order.
 */
package app.config;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeNotifier implements Runnable {


	final ChangeEvent ce;
	final DeferredChangeListener owner;


	ChangeNotifier(DeferredChangeListener owner, ChangeEvent ce) {
                this.owner = owner;
                this.ce = ce;
	}


	public void run() {
                ChangeListener[] savedL = owner.savedListeners;
                for (int i = 0, n = savedL.length; i < n; i++) {
                        savedL[i].stateChanged(ce);
                }
	}


}
