/*
 * Keeps key-value pairs keyed by XML elements in one list and finds them by linear search with
 * equals. put and get walk the same list, so the cost of each call grows with the number of
 * entries stored.
 */
package app.uml.diagram;

import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class ElementStore<T> {
    private Collection<StoreEntry<T>> entries;

    public ElementStore() {
        this.entries = new ArrayList();
    }

    /**
     * Walks the entries until one has an equal key and overwrites its value. If the iterator runs
     * out first, it appends a new entry, so each key appears at most once.
     */
    public void put(XmlElement key, T value) {
        Iterator iterator = entries.iterator();
        StoreEntry entry;
        do {
            if (!iterator.hasNext()) {
                this.entries.add(new StoreEntry(key, value));
                return;
            }
            entry = (StoreEntry) iterator.next();
        } while (!entry.key.equals(key));
        entry.value = value;
    }

    /**
     * Returns the value of the first entry whose key equals the argument, or null when none
     * matches. A stored null value cannot be told apart from a missing key.
     */
    public T get(XmlElement key) {
        Iterator iterator = entries.iterator();
        StoreEntry entry;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            entry = (StoreEntry) iterator.next();
        } while (!entry.key.equals(key));
        return (T) entry.value;
    }
}
