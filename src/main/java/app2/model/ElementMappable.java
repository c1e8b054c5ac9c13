package app2.model;

/** Marks the XMI import converters of a timing diagram's frames and lifelines. */
public interface ElementMappable {
}
