package app.remote;

import app.model8.RevisionEntry;

/**
 * Revision entry for files on a remote server.
 */
public class ItemList extends RevisionEntry {
}
