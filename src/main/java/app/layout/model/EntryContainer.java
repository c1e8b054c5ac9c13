/*
 * Keeps an ordered list of TargetEntry objects per container, with lookup by TypeNode identity and
 * optional creation of missing entries.
 */
package app.layout.model;

import java.util.Iterator;
import java.util.Vector;

import model.node.TypeNode;

public abstract class EntryContainer {

	private final Vector entries = new Vector();

	protected EntryContainer() {
	}

	private Vector getEntries() {
		return entries;
	}

	public Iterator entryIterator() {
		return getEntries().iterator();
	}

	public int entryCount() {
		return getEntries().size();
	}

	public void addEntry(TargetEntry child) {
		getEntries().add(child);
	}

	public TargetEntry findEntry(TypeNode entry) {
		return lookupEntry(entry, false);
	}

	/**
	 * Linear scan comparing targets with ==, returning the first match. Only the createIfMissing
	 * path appends a new entry.
	 */
	public TargetEntry lookupEntry(TypeNode entry, boolean createIfMissing) {
		TargetEntry child;
		for (Iterator it = entryIterator(); it.hasNext();) {
			child = (TargetEntry) it.next();
			if (child.getTarget() == entry) {
				return child;
			}
		}
		if (createIfMissing) {
			return createEntry(entry);
		}
		return null;
	}

	/**
	 * Appends without checking for an existing entry, so callers that must avoid duplicates go
	 * through lookupEntry with createIfMissing.
	 */
	public TargetEntry createEntry(TypeNode target) {

		TargetEntry entry = new TargetEntry();
		entry.setTarget(target);
		addEntry(entry);
		return entry;
	}

}
