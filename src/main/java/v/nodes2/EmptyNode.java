package v.nodes2;

import app.model8.RevisionEntry;

/**
 * Adds nothing to the svn log entry, the revision entry the svn history readers take.
 */
public class EmptyNode extends RevisionEntry {
}
