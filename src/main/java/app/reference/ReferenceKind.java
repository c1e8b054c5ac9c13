package app.reference;

/**
 * How a table of references shows its rows: SIMPLE lists each reference on one row.
 */
public enum ReferenceKind {
    SIMPLE
}
