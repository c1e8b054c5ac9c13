package teamwork.entries;

import app.model.RuleB;

/**
 * An entry of an ordered list of diagram elements in the change views (a model order list, say):
 * the element's change item, with the key the list is sorted on, which may differ from its label.
 */
public class ListEntry extends RuleB {

	private String sortKey;

	public ListEntry(String id) {
		super(id);
	}

	public String getLabel() {
		return getName();
	}

	/** The key the entry sorts on; its label when none was given. */
	public String getSortKey() {
		return sortKey != null ? sortKey : getLabel();
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
}
