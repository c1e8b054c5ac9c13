package app.model;

/**
 * An element whose name a report writes as plain text: its name is not searched for links to
 * other elements.
 */
public interface NoTableElement {
}
