package app.teamwork2;

import java.awt.Component;

import app.branch.ProgressDialog;
import app.branch.ProgressHandler;
import app.i18n.LanguageManager;
import app.util.Logger;

/**
 * Base for operations that run runAction on a worker thread while a progress dialog is up.
 * runWithProgress builds the dialog around a TaskMonitor and lets the subclass set its title and
 * message. It then creates the progress adapter, starts the worker and waits for it to finish.
 */
abstract class ProgressTask {
	ProgressHandler progressMonitor;
	ProgressDialog progressPane;
	protected Thread workerThread;
	volatile Object result;
	volatile boolean finished;
	protected boolean cancelled;
	final TeamworkClientActions owner;

	ProgressTask(TeamworkClientActions owner) {
		this.owner = owner;
	}

	protected Object runWithProgress(Component parent) {
		LanguageManager.getInstance();
		TaskMonitor monitor = this.createMonitor();
		ProgressDialog panel = new ProgressDialog(monitor);

		this.configureProgressPane(panel);

		// The adapter is stored before the thread starts because ProgressTaskRunnable reads
		// progressMonitor when it calls runAction.
		progressMonitor = panel.createProgressAdapter();
		progressPane = panel;
		final Thread thread = new Thread(new ProgressTaskRunnable(this));
		workerThread = thread;
		thread.start();
		panel.show(parent);
		Logger.debug("AbstractThread start wait ");
		// finished and result are volatile fields written by another thread, so their updates are
		// visible here without further synchronization.
		while (!finished
				&& thread.isAlive()
				&& !thread.isInterrupted()) {
			try {
				Thread.sleep(500);
				Logger.debug("_actionFisished " + finished);
			} catch (InterruptedException ex) {
				Logger.debug(ex);
			}
		}
		Logger.debug("AbstractThread end wait ");
		// Null when runAction returned null. If runAction throws, the worker ends without
		// finishing, the loop stops because the thread is dead, and the result stays null.
		return result;
	}

	protected TaskMonitor createMonitor() {
		return new TaskMonitor(this);
	}

	protected abstract Object runAction(ProgressHandler adapter);

	protected abstract void configureProgressPane(ProgressDialog panel);
}
