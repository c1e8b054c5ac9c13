package app.talmeza;

import java.util.Iterator;
import java.util.Vector;

public class ClassPathList {
	/***
	 * Return modification flag.
	 */
	public boolean getModified() {
		// The list counts as changed when its own flag is set or any entry still has its saved
		// flag raised.
		if (modified)
			return modified;

		Iterator e = this.iterator();
		while (e.hasNext()) {
			ClassPathEntry path = (ClassPathEntry)e.next();
			if (path.isSaved())
				return true;
		}
		return false;
	}
	public void setModified(boolean value) {
		// Clearing also clears every entry's saved flag; otherwise getModified would still answer
		// true.
		this.modified = value;
		Iterator e = this.iterator();
		while (e.hasNext()) {
			ClassPathEntry path = (ClassPathEntry)e.next();
			path.setSaved(value);
		}
	}
	private boolean modified = false;

	private Vector getEntries() {
		return entries;
	}
	private final Vector entries = new Vector();

	public Iterator iterator() {
		return this.getEntries().iterator();
	}
	public ClassPathEntry[] toArray() {
		return (ClassPathEntry[])this.getEntries().toArray(new ClassPathEntry[this.size()]);
	}

	/** Return total count of entries. */
	public int size() {
		return this.getEntries().size();
	}
	/**
	 * Get index of path definition.
	 *
	 * @return -1 if definition not contained, 0 if on the top, >0 otherwise.
	 */
	public int indexOf(ClassPathEntry path) {
		return this.getEntries().indexOf(path);
	}
	/** Return entry by index. */
	public ClassPathEntry get(int index) {
		// A negative index is not checked and makes Vector.get throw.
		if (index < this.size())
			return (ClassPathEntry)this.getEntries().get(index);
		return null;
	}
	/** Find entry by name. */
	public ClassPathEntry findByName(String name) {
		Iterator e = this.iterator();
		while (e.hasNext()) {
			ClassPathEntry entry = (ClassPathEntry)e.next();
			// An entry with a null path throws here as soon as it is reached.
			if (entry.getPath().equals(name))
				return entry;
		}
		return null;
	}
	/** Create a new entry and add the entry into the list. */
	public ClassPathEntry createAndAdd(String name) {
		return this.createEntry(name, true);
	}
	/** Create a new entry and optionally add it into the list. */
	public ClassPathEntry createEntry(String name, boolean addIt) {
		ClassPathEntry newEntry = new ClassPathEntry();
		newEntry.setPath(name);
		if (addIt)
			add(newEntry);
		return newEntry;
	}
	/** Determines whether definition can be moved up one position. */
	public boolean canMoveUp(ClassPathEntry element) {
		return this.indexOf(element) > 0;
	}
	/** Move definition up one position. */
	public void moveUp(ClassPathEntry definition) {
		int index = this.indexOf(definition);
		if (index > 0) {
			this.remove(definition);
			this.getEntries().insertElementAt(definition, index - 1);
		}
	}
	/** Determines whether definition can be moved down one position. */
	public boolean canMoveDown(ClassPathEntry definition) {
		// An entry that is not in the list gives -1 and so answers false.
		int index = this.indexOf(definition);
		return index > -1 && index < this.size() - 1;
	}
	/** Move definition down one position. */
	public void moveDown(ClassPathEntry definition) {
		int index = this.indexOf(definition);
		if (index > -1 && index < this.size() - 1) {
			this.remove(definition);
			this.getEntries().insertElementAt(definition, index + 1);
		}
	}
	/** Add an entry into the list. */
	public boolean add(ClassPathEntry nick) {
		if (this.getEntries().contains(nick))
			return false;
		// Entries are unique by reference and by path; an entry whose path is already listed is
		// refused.
		if (this.findByName(nick.getPath()) != null)
			return false;
		boolean ret = this.getEntries().add(nick);
		if (ret)
			modified = true;
		return ret;
	}
	/** Add all entries into current list. */
	public void addAll(ClassPathList paths) {
		Iterator e = paths.iterator();
		while (e.hasNext()) {
			ClassPathEntry entry = (ClassPathEntry)e.next();
			this.add(entry);
		}
	}
	/** Remove entry from list. */
	public boolean remove(ClassPathEntry item) {
		if (!this.getEntries().contains(item))
			return false;
		boolean ret = this.getEntries().remove(item);
		if (ret)
			modified = true;
		return ret;
	}
	/** Move the specified item to new index. */
	public boolean move(ClassPathEntry item, int newIndex) {
		int index = this.indexOf(item);
		// newIndex must lie within the list; otherwise nothing is moved.
		if (index >= 0 && newIndex >= 0 && newIndex < this.size() && newIndex != index) {
			remove(item);
			getEntries().insertElementAt(item, newIndex);
			return true;
		}
		return false;
	}
}
