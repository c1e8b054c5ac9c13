package app.table;

/**
 * The table of references of a panel.
 */
public class ReferenceTable {
}
