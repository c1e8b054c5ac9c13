package app.ordering;

/**
 * An entry to merge into an ordered list: its path names where it goes, the key of the entry it
 * follows; a path ending in "#" puts it first.
 */
public interface PathEntry extends KeyedItem {

	String getPath();
}
