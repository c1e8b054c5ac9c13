/*
 * Waits five minutes, then passes its stored name, file, host, state and panel to
 * AutoUpdate.runUpdateLoop.
 */
package app.ui.actions;

import java.io.File;

import javax.swing.JPanel;

import app.util.Logger;

/**
 * The task to perform check update action.
 */
class DelayedUpdateTask implements Runnable {
	private final String name;
	private final File file;
	private final DialogHost host;
	private final UpdateState state;
	private final JPanel panel;

	public DelayedUpdateTask(final String name, final File file,
			final DialogHost host, final UpdateState state, final JPanel panel) {
		this.name = name;
		this.file = file;
		this.host = host;
		this.state = state;
		this.panel = panel;
	}
	@Override
	public void run() {
		try {
			// 300000 ms is five minutes; if the sleep is interrupted, the exception is logged and
			// the update loop starts at once.
			Thread.sleep(300000);
		} catch (final Exception ex) {
			Logger.error(ex);
		}
		AutoUpdate.runUpdateLoop(name, file, host, state, panel);
	}
}
