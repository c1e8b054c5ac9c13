package app.cvs;

import app.checkin.serial.RevisionEntry;

/**
 * A cvs log entry: one revision of the log that maps to a tagged version.
 */
public class LogEntry extends RevisionEntry {

	/** The revision's version number (the index the log parser sets). */
	public int getRevision() {
		return getIndex();
	}

	/** The revision's author (the label the log parser sets). */
	public String getAuthor() {
		return getLabel();
	}

	public long getDate() {
		return getTimestamp();
	}

	/** The revision's log message (the name the log parser sets). */
	public String getComment() {
		return getName();
	}

}
