package app.model;

/** An element that the model keeps out of sight; the XMI export writes none. */
public interface HiddenElement {
}
