/*
 * Keeps TocEntry objects in insertion order in an untyped list. get and toArray cast the elements
 * back to TocEntry, and addEntry does the same as add.
 */
package v.export;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list TOC entries
 * 
 *
 */
public class TocEntryList {


	private List entries=new ArrayList();


	public TocEntry[] toArray() {
		// Each call returns a new array sized to the current list.
		return (TocEntry[]) entries.toArray( new TocEntry[entries.size()]);
	}

	public int size() {
		return entries.size();
	}

	/**
	 * @param i
	 * @return
	 */
	public TocEntry get(int i) {
		return  (TocEntry)entries.get(i);
	}


	
	/**
	 * @param entry
	 */
	public void addEntry(TocEntry entry) {
		add(entry);
	}

	public void add(TocEntry entry) {
		entries.add(entry);
	}


	public void clear() {
		entries.clear();
	}


	public boolean isEmpty() {
		return entries.isEmpty();
	}
}
