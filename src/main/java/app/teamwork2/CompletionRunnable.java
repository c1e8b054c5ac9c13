package app.teamwork2;

import javax.swing.SwingUtilities;

import app.branch.CommitInfoPanel;
import app.config.AppSettings;
import app.dialog.DialogWindow;
import app.util.Logger;

/**
 * Focuses the comment field of a commit panel, then revalidates its container. When AppSettings
 * reports VP active, the focus call is deferred to the Swing event thread; otherwise it runs in
 * place.
 */
class CompletionRunnable implements Runnable {
	final DialogWindow container;
	final CommitInfoPanel task;
	final TeamworkClientActions owner;

	CompletionRunnable(TeamworkClientActions owner, CommitInfoPanel task,
			DialogWindow container) {
		this.owner = owner;
		this.task = task;
		this.container = container;
	}

	public void run() {
		try {
			if (task != null) {
				if (!AppSettings.getInstance().isVpActive()) {
					task.focusComment();
				} else {
					SwingUtilities.invokeLater(new InvokeTaskRunnable(this));
				}
			}
		} catch (Exception ex) {
			Logger.debug(ex);
		}
		// Runs even when the focus step threw, because that exception is only logged.
		container.validate();
	}
}
