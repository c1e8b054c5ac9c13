package app.javaresource;

/** The root of the Java resources the reverse view shows: its entries, in order. */
public interface ResourceRoot {

    ResourceEntry[] getEntries();
}
