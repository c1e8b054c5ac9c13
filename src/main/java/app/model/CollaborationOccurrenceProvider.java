package app.model;

/**
 * Marks the builders, importers and writers of collaboration occurrences (and of the ports and
 * interfaces they bind), whichever base class each has.
 */
public interface CollaborationOccurrenceProvider {
}
