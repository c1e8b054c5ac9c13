package app.container;

/**
 * A container that makes named entries and lets them go when they are no longer needed.
 */
public interface EntryContainer {

    /** A new, empty entry of that name, replacing any entry of the same name. */
    ContainerEntry createEntry(String name);

    /** Drops the entry and its content. */
    void release(ContainerEntry entry);
}
