/*
 * Stands in for a set of change listeners: each event it hears is queued with
 * SwingUtilities.invokeLater, so the saved listeners receive it later.
 */
package app.config;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DeferredChangeListener implements ChangeListener {


	final ChangeListener[] savedListeners;


	DeferredChangeListener(ChangeListener[] savedL) {
                super();
                savedListeners = savedL;
	}


	public void stateChanged(ChangeEvent ce) {
                // Deffer change notification
                SwingUtilities.invokeLater(new ChangeNotifier(this, ce));
	}


}
