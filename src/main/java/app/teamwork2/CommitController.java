package app.teamwork2;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.branch.DialogModel;
import app.branch.ProgressDialog;
import app.branch.ProgressHandler;
import app.checkin.serial.Identity;
import app.filetree2.RevertSettings;
import app.i18n.LanguageManager;
import app.vcs.model.ItemContext;
import app.vcs.model.RemoteItem;
import app.util.Logger;
import teamwork.update.ProjectFiles;

/**
 * Commits a project on a worker thread while a non-cancellable progress dialog is shown, and lets
 * the user force or cancel when another user holds the commit. commit stores its options in fields
 * that doCommit later reads on the worker thread, so they must be set before the thread starts.
 * The dialog's action and the worker report back through the fields errorMessage, forced,
 * commitResult and done.
 */
class CommitController {
	/**
	 * Set from the Force Commit button. When it is non-null after the dialog closes, the result is
	 * replaced by a fresh active context.
	 */
	String errorMessage;
	ItemContext commitResult;
	/**
	 * Set when the user cancels; the worker then releases its own result instead of storing it.
	 */
	boolean forced;
	boolean done;

	private ProgressDialog confirmation;
	private boolean skipCheck;
	private boolean confirm;
	private boolean recursive;
	private boolean keepCheckedOut;
	private boolean showDialog;
	private boolean ignoreLocks;
	private RevertSettings callback;
	final TeamworkClientActions owner;

	CommitController(TeamworkClientActions owner) {
		this.owner = owner;
	}

	final ItemContext commit(Component parent, RemoteItem remoteProject,
			boolean ignoreLocks, boolean skipCheck, boolean showDialog,
			boolean confirm, boolean isRecursive, boolean keepCheckedOut,
			RevertSettings callback) {
		this.showDialog = showDialog;
		this.ignoreLocks = ignoreLocks;
		this.skipCheck = skipCheck;
		this.confirm = confirm;
		this.recursive = isRecursive;
		this.keepCheckedOut = keepCheckedOut;
		this.callback = callback;

		String user = owner.clientSession.getAccount().getUserName();

		String name = null;
		long time = 0;
		Identity identity = new ProjectFiles(owner.clientSession)
				.getCurrentCommitter(remoteProject);
		if (identity != null) {
			name = identity.getName();
		}
		// Force is offered only when a different user is committing. A name equal to the current
		// user, with or without surrounding spaces, hides the option.
		boolean showForce = identity != null && name != null
				&& !name.trim().equals(user) && !name.equals(user);
		if (identity != null) {
			// The identity's id is passed on as the elapsed time in milliseconds for the message.
			time = identity.getId();
		}

		DialogModel action = new ForceCommitAction(this, remoteProject,
				showForce);
		ProgressDialog progressPane = new ProgressDialog(action);

		progressPane.setCancellable(false);
		confirmation = progressPane;
		LanguageManager lang = LanguageManager.getInstance();
		String title = lang.translate("Commit Project");
		String msg = lang.translate("Preparing to commit, please wait...");
		if (name != null && !name.trim().equals("") && !name.equals(user)) {
			msg = this.buildCommitMessage(name, time);
		}

		progressPane.setTitle(title);
		progressPane.setMessage(msg);

		final Thread thread = new Thread(new CommitRunnable(this,
				remoteProject));
		thread.start();
		progressPane.show(parent);

		// Reached after the dialog closes. A blank message is replaced by "Error" before it is
		// shown.
		if (errorMessage != null) {
			if (errorMessage.trim().equals("")) {
				errorMessage = "Error";
			}

			thread.interrupt();
			Dialogs.showMessageDialog(parent, errorMessage,
					lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
			commitResult = new ItemContext();
			commitResult.setActive(true);
		} else if (forced) {
			if (commitResult != null)
				commitResult.release();
			commitResult = new ItemContext();
			commitResult.setActive(true);
		}

		// Waits for the worker in 500 ms steps, and also stops if the thread has died or is
		// flagged interrupted.
		while (!done && thread.isAlive() && !thread.isInterrupted()) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException ex) {
				Logger.debug(ex);
			}
		}
		Logger.debug(" --- END sleep");
		return commitResult;
	}

	ItemContext doCommit(RemoteItem remoteProject) {
		ProgressHandler progressPane = null;
		if (confirmation != null) {
			progressPane = confirmation.createProgressAdapter();
		}

		return new ProjectFiles(owner.clientSession).commit(remoteProject,
				ignoreLocks, skipCheck, showDialog, confirm, recursive,
				keepCheckedOut, callback, progressPane);
	}

	private String buildCommitMessage(String user, long time) {
		LanguageManager lang = LanguageManager.getInstance();
		String duration = "";

		if (time > 0) {
			duration = lang.translate(" for ") + this.formatDuration(time);
		}

		return user
				+ lang.translate(" is committing the same project")
				+ duration
				+ lang.translate(", please wait until it finishes.");
	}

	/**
	 * Durations under a minute read "1 minute". For 3,720,000 ms the steps are 3,720 s, then 62
	 * minutes, then 1 hour and 2 minutes, giving "1 hour 2 minutes". Exactly one hour gives "1
	 * hour " with a trailing space.
	 */
	private String formatDuration(long duration) {
		if (duration < 60 * 1000) {
			return "1 minute";
		}
		long minutes = duration / 1000;
		minutes /= 60;
		long hours = minutes / 60;
		minutes %= 60;

		StringBuffer buf = new StringBuffer();
		if (hours > 0) {
			buf.append(hours + " hour");
			if (hours > 1)
				buf.append("s ");
			else
				buf.append(" ");
		}
		if (minutes > 0) {
			buf.append(minutes + " minute");
			if (minutes > 1)
				buf.append("s");
		}
		return buf.toString();
	}
}
