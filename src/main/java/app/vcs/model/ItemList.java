/*
 * Ordered list of FileEntry objects: hasActive is true when any entry's state is non-zero, and
 * findByName returns the first entry whose file name matches ignoring case, or null.
 */
package app.vcs.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.commit.FileEntry;

public class ItemList {
	
	private List items = new ArrayList();

	public void add(FileEntry node) {
		items.add(node);
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public boolean hasActive() {
		
		for(int i = 0, sz = items.size(); i < sz; i++) {
			
			FileEntry item = (FileEntry) items.get(i);
			if (item.getState() != 0)
				return true;
		}
		return false;
	}

	public FileEntry[] getEntries() {
		return toArray();
	}

	public FileEntry[] toArray() {
		return (FileEntry[]) items.toArray(new FileEntry[items.size()]);
	}

	public FileEntry findByName(String path) {
		
		for(int i = 0, sz = items.size(); i < sz; i++) {
			FileEntry e = (FileEntry) items.get(i);
			// Compares only the last part of each file's path, so "a/b.txt" and "c/B.TXT" both
			// match "b.txt"; the argument is a bare name.
			if (e.getFile().getName().equalsIgnoreCase(path))
				return e;
		}
		return null;
	}

	public Iterator iterator() {
		return items.iterator();
	}
	
}
