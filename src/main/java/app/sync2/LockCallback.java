/*
 * Reports a wait on another user's commit through a progress handle. ProjectLock.waitForRelease
 * calls onResult on each poll while the lock is held, then calls onStart once it stops waiting.
 * onResult shows the author and the lock's timestamp, formatted as a duration, then shows the OK
 * button; onStart hides that button.
 */
package app.sync2;

import app.i18n.LanguageManager;
import teamwork.ui.ProgressHandle;
import app.model8.VersionInfo;

class LockCallback implements UpdateListener {
	final ProjectLock monitor;

	final ProgressHandle client;

	LockCallback(ProjectLock pl, ProgressHandle progressHandle) {
		this.monitor = pl;
		this.client = progressHandle;
	}

	public void onStart() {
		client.hideOkButton();
	}

	public void onResult(VersionInfo targetRevision) {
		String author = targetRevision.getAuthor();
		long start = targetRevision.getTimestamp();
		String msg = null;
		// A null or blank author leaves the handle's current message unchanged, but the OK button
		// is still shown.
		if(author != null && !author.trim().equals("")) {
			msg = buildMessage(author, start);
		}
		if(client != null && msg != null) {
			client.setMessage(msg);
		}
		client.showOkButton();
	}

	private String buildMessage(String author, long start) {
		LanguageManager mgr = LanguageManager.getInstance();
		String extra = "";
		// A timestamp of 0 or less drops the " for ..." part of the message.
		if(start > 0) {
			extra = mgr.translate(" for ") + formatDuration(start);
		}
		return author + mgr.translate(" is committing the same project") + extra + mgr.translate(", please wait until it finishes.");
	}

	/**
	 * Anything under one minute shows as "1 minute". The minutes value is the remainder
	 * after whole hours, so 90 minutes gives "1 hour30 minutes".
	 */
	private String formatDuration(long duration) {
		if(duration < 60000) {
			return "1 minute";
		}
		// Example: 7,500,000 ms is 125 minutes, so hours is 2 and minutes is 5, giving "2 hours 5
		// minutes". Exactly 3,600,000 ms gives "1 hour".
		long minutes = duration / 1000L / 60;
		long hours = (minutes) / 60;
		minutes %= 60;
		StringBuffer sb = new StringBuffer();
		if(hours > 0) {
			sb.append(hours + " hour");
			if(hours > 1) {
				sb.append("s ");
			}
		}
		if(minutes > 0) {
			sb.append(minutes + " minute");
			if(minutes > 1) {
				sb.append("s");
			}
		}

		return sb.toString();
	}
}
