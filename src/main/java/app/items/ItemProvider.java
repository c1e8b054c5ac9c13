package app.items;

import java.util.ArrayList;
import java.util.List;

/**
 * The item tree side of a view that holds child nodes (rows, labels): the entries set on the view
 * and those of its nodes, found by a query, reset and refreshed through the nodes. Subclasses give
 * the nodes.
 */
public abstract class ItemProvider implements Node2 {

	private final List<ListItem2> entries = new ArrayList<ListItem2>();

	public abstract List<Node2> getNodes();

	public List<ListItem2> queryEntries(EntryQuery query) {
		List<ListItem2> found = new ArrayList<ListItem2>();
		for (ListItem2 entry : entries) {
			if (query == null || query.matches(entry)) {
				found.add(entry);
			}
		}
		List<Node2> nodes = getNodes();
		if (nodes != null) {
			for (Node2 node : nodes) {
				List<ListItem2> more = node.queryEntries(query);
				if (more != null) {
					found.addAll(more);
				}
			}
		}
		return found;
	}

	public void setEntries(List<ListItem2> list) {
		entries.clear();
		if (list != null) {
			entries.addAll(list);
		}
	}

	/** Drops the entries of this view and of its nodes. */
	public void reset() {
		entries.clear();
		List<Node2> nodes = getNodes();
		if (nodes != null) {
			for (Node2 node : nodes) {
				node.reset();
			}
		}
	}

	public boolean addEntry(ListItem2 entry) {
		return entries.add(entry);
	}

	public boolean removeEntry(ListItem2 entry) {
		return entries.remove(entry);
	}

	/** The model changed: the nodes refresh their entries, and so does this view. */
	public void refresh() {
		List<Node2> nodes = getNodes();
		if (nodes != null) {
			for (Node2 node : nodes) {
				node.refresh();
			}
		}
		onModelChanged();
	}

	/** Entries marked before the change no longer stand where they were. */
	protected void onModelChanged() {
		entries.clear();
	}

	public List<Node2> listNodes() {
		return getNodes();
	}

	public List<ListItem2> findItems(EntryQuery query) {
		return queryEntries(query);
	}

	public List<ListItem2> getItems(EntryQuery query) {
		return queryEntries(query);
	}

	public void setItems(List<ListItem2> list) {
		setEntries(list);
	}

	public void resetItems() {
		reset();
	}

	public void clearItems() {
		reset();
	}

	public void refreshItems() {
		refresh();
	}

	/** Whether the entry is one of this view's or its nodes'. */
	public boolean acceptsItem(ListItem2 entry) {
		return queryEntries(null).contains(entry);
	}

	public boolean containsItem(ListItem2 entry) {
		return acceptsItem(entry);
	}
}
