package app.model;

/** An element that lives only until an edit ends; the XMI export writes none. */
public interface TemporaryElement {
}
