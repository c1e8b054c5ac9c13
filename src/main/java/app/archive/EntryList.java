/*
 * Ordered collection of entries that can also be looked up by name.
 */
package app.archive;

import java.util.Iterator;

public interface EntryList {

    void add(Entry entry);

    Entry get(int index);

    Entry find(String name);

    boolean remove(Entry entry);

    int size();

    Iterator iterator();

    Entry[] toArray();
}
