/*
 * Wraps another listener so that each action first requests garbage collection; the wrapped
 * listener is then called with a null event and must not read it.
 */
package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GcBeforeListener implements ActionListener {
	final ActionListener listener;
	final AboutPanel panel;
	
	GcBeforeListener(AboutPanel panel, ActionListener listener) {
		this.panel = panel;
		this.listener = listener;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		System.gc();
		listener.actionPerformed(null);
	}
}
