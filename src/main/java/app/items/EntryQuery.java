package app.items;

/**
 * Selects the entries of an item tree that a search wants, such as the words of a label that
 * match a term.
 */
public interface EntryQuery {

	boolean matches(ListItem2 entry);
}
