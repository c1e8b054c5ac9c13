package app.export;

import java.util.Vector;

/**
 * What an import read from a file: its entries, in the order they were read.
 */
public class ImportModel {

	private final Vector<Object> entries = new Vector<Object>();

	public void addEntry(Object entry) {
		entries.add(entry);
	}

	/** The entries read, in their order. */
	public Vector<Object> getEntries() {
		return entries;
	}
}
