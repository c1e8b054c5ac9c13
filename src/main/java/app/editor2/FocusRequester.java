/*
 * Listens to the editor's one-shot timer; when it fires and a component is pending, the focus
 * request is queued on the event dispatch thread.
 */
package app.editor2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Requests focus for the editor's pending component once the timer fires.
 */
class FocusRequester implements ActionListener, Runnable {
	final MouseSelectionListener2 tracker;
	FocusRequester(MouseSelectionListener2 mouseSelectionListener2) {
		tracker = mouseSelectionListener2;
	}
	public void actionPerformed(ActionEvent e) {
		if (tracker.owner.pendingComponent != null)
			SwingUtilities.invokeLater(this);
	}
	public void run() {
		// Read again because the pending component may change between the timer firing and this
		// run.
		Component c = tracker.owner.pendingComponent;
		if (c != null)
			c.requestFocus();
	}
}
