package app.model;

/** An element for the model's own use; the XMI export writes none. */
public interface InternalElement {
}
