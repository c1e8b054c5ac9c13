package app.cvs;

import app.checkin.serial.RevisionEntry;

/**
 * A cvs log entry: one revision of the log that maps to a tagged version.
 */
public class LogEntry extends RevisionEntry {

}
