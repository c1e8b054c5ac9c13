package app.svn2;

import app.checkin.serial.RevisionEntry;

/**
 * An svn log entry.
 *
 */
public class LogEntry extends RevisionEntry {

}
