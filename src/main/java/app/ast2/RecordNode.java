package app.ast2;

import java.util.ArrayList;

/**
 * Parse tree node: the body of a record, whose components are its list entries.
 */
public class RecordNode extends ClassBodyNode {

	public RecordNode(int i) {
		super(i);
	}

	public RecordNode(JavaParser p, int i) {
		super(p, i);
	}

	/** The components, in declaration order. */
	public ListEntry[] getEntries() {
		ArrayList entries = new ArrayList();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChild(i) instanceof ListEntry) {
				entries.add(getChild(i));
			}
		}
		return (ListEntry[]) entries.toArray(new ListEntry[entries.size()]);
	}

	public void removeEntry(ListEntry entry) {
		removeChild(entry);
	}
}
