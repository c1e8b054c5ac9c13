package app.model;

/**
 * An AlvoTor node (model type "AlvoTorNode").
 */
public interface AlvoTorNodeElement extends AlvoTorElement {
}
