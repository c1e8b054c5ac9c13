package v.nodes2;

import app.svn2.LogEntry;

/**
 * Adds nothing to the svn log entry LogEntry.
 */
public class EmptyNode extends LogEntry {
}
