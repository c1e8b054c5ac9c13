package app2.model;

/** Marks the XMI importers that bind a name or id to a data value. */
public interface NameBinder {
}
