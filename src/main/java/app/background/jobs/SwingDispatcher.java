/*
 * Queues a runnable on the AWT event dispatch thread with invokeLater and returns without waiting.
 */
package app.background.jobs;

import javax.swing.SwingUtilities;

public class SwingDispatcher implements RunnableDispatcher {

	public void dispatch(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}
}
