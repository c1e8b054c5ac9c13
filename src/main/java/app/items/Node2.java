package app.items;

import java.util.List;

/**
 * A node of a diagram shape's item tree, such as a label or a compartment: the nodes it holds,
 * the entries marked on its text (looked up by a query, set, removed) and the refresh and reset of
 * those entries.
 */
public interface Node2 {

	List<Node2> getNodes();

	List<ListItem2> queryEntries(EntryQuery query);

	void setEntries(List<ListItem2> entries);

	void reset();

	boolean removeEntry(ListItem2 entry);

	void refresh();

	default List<Node2> getChildren() {
		return getNodes();
	}

	default List<ListItem2> filterEntries(EntryQuery query) {
		return queryEntries(query);
	}

	default void flush() {
		refresh();
	}
}
