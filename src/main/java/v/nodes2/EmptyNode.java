package v.nodes2;

import app.model.HistoryEntry;

/**
 * Adds nothing to HistoryEntry.
 */
public class EmptyNode extends HistoryEntry {
}
