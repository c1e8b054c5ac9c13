/*
 * InputStreamList backed by a synchronized Vector in registration order. remove drops the first
 * equal element, and toArray returns a new typed array, which Entry.destroy walks while the
 * streams remove themselves from the list.
 */
package app.archive;

import java.util.Iterator;
import java.util.Vector;

class VectorInputStreamList implements InputStreamList {

    private Vector streams;

    public VectorInputStreamList() {
        streams = new Vector();
    }

    public void add(EntryInputStream entry) {
        streams.add(entry);
    }

    public EntryInputStream get(int index) {
        return (EntryInputStream) streams.get(index);
    }

    public boolean remove(EntryInputStream entry) {
        return streams.remove(entry);
    }

    public int size() {
        return streams.size();
    }

    public Iterator iterator() {
        return streams.iterator();
    }

    public EntryInputStream[] toArray() {
        return (EntryInputStream[]) streams.toArray(new EntryInputStream[size()]);
    }
}
