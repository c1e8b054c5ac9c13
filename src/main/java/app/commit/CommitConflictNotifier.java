/*
 * Turns a pending commit, reported as an Identity, into a translated wait message for the progress
 * handler; CommitLock.commit installs it as the lock's result listener.
 */
package app.commit;

import app.branch.ProgressHandler;
import app.checkin.serial.Identity;
import app.i18n.LanguageManager;

class CommitConflictNotifier implements ResultListener {
	final ProgressHandler messages;
	final CommitLock owner;

	CommitConflictNotifier(CommitLock owner, ProgressHandler messages) {
		this.owner = owner;
		this.messages = messages;
	}

	/**
	 * Nothing is shown when the name is null or blank; the id is treated as a duration in
	 * milliseconds.
	 */
	public void onResult(Identity item) {
		final String name = item.getName();
		final long millis = item.getId();
		String conflictMessage = null;
		if (name != null && !name.trim().equals("")) {
			conflictMessage = buildConflictMessage(name, millis);
		}
		if (conflictMessage != null) {
			messages.setMessage(conflictMessage);
		}
	}

	private String buildConflictMessage(String name, long millis) {
		final LanguageManager lm = LanguageManager.getInstance();
		String time = "";
		// A zero or negative duration leaves out the time part.
		if (millis > 0) {
			time = lm.translate(" for ") + formatElapsed(millis);
		}
		final String s = name
				+ lm.translate(" is committing the same project") + time
				+ lm.translate(", please wait until it finishes.");
		return s;
	}

	/**
	 * Under a minute reads as "1 minute"; otherwise whole minutes are split into hours and a
	 * remainder: 3,780,000 ms is 63 minutes, giving "1 hour 3 minutes", and 7,200,000 ms gives "2
	 * hours" after the trim.
	 */
	private String formatElapsed(long millis) {
		if (millis < 60000) {
			return "1 minute";
		}
		final long minutes = millis / 1000 / 60;
		final long hours = minutes / 60;
		final StringBuffer buffer = new StringBuffer();
		if (hours > 0) {
			buffer.append(hours + " hour");
			if (hours > 1) {
				buffer.append("s");
			}
			buffer.append(" ");
		}
		// minutes left over after the full hours
		final long restMinutes = minutes % 60;
		if (restMinutes > 0) {
			buffer.append(restMinutes + " minute");
			if (restMinutes > 1) {
				buffer.append("s");
			}
		}
		return buffer.toString().trim();
	}
}
