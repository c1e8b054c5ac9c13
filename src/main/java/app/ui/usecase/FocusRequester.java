/*
 * Retries focusing the panel's name field on later event-queue turns until it has focus or one
 * second has passed since construction.
 */
package app.ui.usecase;

import javax.swing.SwingUtilities;

class FocusRequester implements Runnable {
	final NewUseCasePanel panel;
	private long startTime;

	FocusRequester(NewUseCasePanel panel) {
		this.panel = panel;
		startTime = System.currentTimeMillis();
	}

	@Override
	public void run() {
		if (!panel.nameField.hasFocus()) {
			panel.nameField.requestFocus();
			if (System.currentTimeMillis() - startTime < 1000) {
				SwingUtilities.invokeLater(this);
			}
		}
	}

}
