package app.ordering;

/**
 * An entry of an ordered menu, tool bar or ribbon list, known by its key (its path in the list).
 */
public interface KeyedItem {

	String getKey();
}
