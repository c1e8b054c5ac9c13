package app.ordering;

/**
 * An entry known by a key: the menu items that an ordering merges and the project items that an
 * update indexes by key.
 */
public interface KeyedItem {

	String getKey();
}
