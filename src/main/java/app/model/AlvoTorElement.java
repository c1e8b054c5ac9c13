package app.model;

/**
 * A model element of an AlvoTor diagram.
 */
public interface AlvoTorElement extends ModelElement3 {
}
