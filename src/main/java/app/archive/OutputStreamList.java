/*
 * Contract for a collection of EntryOutputStream objects that can be read by index.
 */
package app.archive;

import java.util.Iterator;

public interface OutputStreamList {

    void add(EntryOutputStream entry);

    EntryOutputStream get(int index);

    boolean remove(EntryOutputStream entry);

    int size();

    /**
     * Raw Iterator, so next() returns Object and callers must cast each element.
     */
    Iterator iterator();

    EntryOutputStream[] toArray();
}
