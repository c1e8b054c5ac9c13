/*
 * Action listener that forwards every click to the callback's onNewElement, ignoring the event
 * itself.
 */
package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.callback.NewElementCallback;

final class NewElementAction implements ActionListener {
	final NewElementCallback callback;

	NewElementAction(NewElementCallback callback) {
		this.callback = callback;
	}

	public void actionPerformed(ActionEvent e) {
		callback.onNewElement();
	}
}
