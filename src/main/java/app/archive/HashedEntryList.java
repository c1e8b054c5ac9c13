/*
 * Entry list that keeps insertion order in a Vector and maps names to entries in a Hashtable for
 * find, updating both on add and remove.
 */
package app.archive;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

class HashedEntryList implements EntryList {

    private Vector entries;
    private Hashtable index;

    public HashedEntryList() {
        entries = new Vector();
        index = new Hashtable();
    }

    /**
     * Null entries are ignored. A second entry with a name already present is still appended, but
     * it replaces the earlier one in the index, so find returns the newer entry.
     */
    public void add(Entry entry) {
        if (entry != null) {
            entries.add(entry);
            index.put(entry.getName(), entry);
        }
    }

    public Entry get(int index) {
        return (Entry) entries.get(index);
    }

    public Entry find(String name) {
        if (name == null) {
            return null;
        }
        return (Entry) index.get(name);
    }

    public boolean remove(Entry entry) {
        index.remove(entry.getName());
        return entries.remove(entry);
    }

    public int size() {
        return entries.size();
    }

    public Iterator iterator() {
        return entries.iterator();
    }

    public Entry[] toArray() {
        return (Entry[]) entries.toArray(new Entry[size()]);
    }
}
