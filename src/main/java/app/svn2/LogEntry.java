package app.svn2;

import app.checkin.serial.RevisionEntry;

/**
 * An svn log entry.
 *
 * The svn names of the revision entry's fields: the revision is its index, the message its name,
 * the author its label and the date its timestamp.
 */
public class LogEntry extends RevisionEntry {

	public int getRevision() {
		return getIndex();
	}

	public void setRevision(int revision) {
		setIndex(revision);
	}

	public void setMessage(String message) {
		setName(message);
	}

	public void setAuthor(String author) {
		setLabel(author);
	}

	public void setDate(long date) {
		setTimestamp(date);
	}
}
