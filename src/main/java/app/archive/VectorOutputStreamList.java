/*
 * OutputStreamList backed by a synchronized Vector in registration order. remove drops the first
 * equal element, and toArray returns a new typed array, which Entry.destroy walks while the
 * streams remove themselves from the list.
 */
package app.archive;

import java.util.Iterator;
import java.util.Vector;

class VectorOutputStreamList implements OutputStreamList {

    private Vector streams;

    public VectorOutputStreamList() {
        streams = new Vector();
    }

    public void add(EntryOutputStream entry) {
        streams.add(entry);
    }

    public EntryOutputStream get(int index) {
        return (EntryOutputStream) streams.get(index);
    }

    public boolean remove(EntryOutputStream entry) {
        return streams.remove(entry);
    }

    public int size() {
        return streams.size();
    }

    public Iterator iterator() {
        return streams.iterator();
    }

    public EntryOutputStream[] toArray() {
        return (EntryOutputStream[]) streams.toArray(new EntryOutputStream[size()]);
    }
}
