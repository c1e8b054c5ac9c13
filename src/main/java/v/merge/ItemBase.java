/*
 * Subclass of RevisionEntry that declares no members of its own.
 */
package v.merge;

import app.model8.RevisionEntry;

public class ItemBase extends RevisionEntry {
}
