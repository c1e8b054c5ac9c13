/*
 * A ClearCase subtype of RevisionEntry that adds nothing; history results use it as their element
 * type.
 */
package clearcase;

import app.checkin.serial.RevisionEntry;

public class LogEntry extends RevisionEntry {
}
