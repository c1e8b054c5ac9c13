package app.settings5;

import java.util.Iterator;
import java.util.Vector;

import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Holds the {@link Settings} entries registered for a host.
 *
 * <p>New entries are created with <code>addEntry()</code>; all entries can be iterated with
 * <code>iterateEntries()</code>.
 */
public class EntryRegistry {
    /**
     * Entries are kept in the order they were added. Vector is synchronized, but the iterator
     * returned for the entries is not protected against concurrent adds.
     */
    private Vector entries = new Vector();
    private final Project2 host;

    /** Creates a registry for the specified host. */
    public EntryRegistry(Project2 host) {
        this.host = host;
    }

    public ModelRepository2 getHostGraph() {
        return host.getModelRepository();
    }

    private Vector getEntries() {
        return entries;
    }

    /** Returns an iterator of the {@link Settings Entries} of this registry. */
    public Iterator iterateEntries() {
        return getEntries().iterator();
    }

    /** Creates a new {@link Settings Settings} entry and adds it to this registry. */
    public Settings addEntry() {
        // Every call adds a new entry, even if identical entries already exist.
        Settings entry = new Settings();
        getEntries().add(entry);
        return entry;
    }

    /** Returns the number of {@link Settings Entries} registered with this registry. */
    public int getEntryCount() {
        return getEntries().size();
    }
}
