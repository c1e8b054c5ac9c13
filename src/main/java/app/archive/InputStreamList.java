/*
 * Collection of open read streams an Entry tracks so that destroy can detach them.
 */
package app.archive;

import java.util.Iterator;

public interface InputStreamList {

    void add(EntryInputStream entry);

    EntryInputStream get(int index);

    boolean remove(EntryInputStream entry);

    int size();

    Iterator iterator();

    EntryInputStream[] toArray();
}
