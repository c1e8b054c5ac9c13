package app.model;

/** An element that only supports another one in the model; the XMI export writes none. */
public interface AuxiliaryElement {
}
