package app.model;

/**
 * An element that stands in for one not loaded; the XMI export gives it no handler, not even the
 * generic one.
 */
public interface PlaceholderElement {
}
