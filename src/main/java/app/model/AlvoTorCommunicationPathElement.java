package app.model;

/**
 * An AlvoTor communication path (model type "AlvoTorCommunicationPath"), a relationship that a diagram may also draw as a box.
 */
public interface AlvoTorCommunicationPathElement extends AlvoTorElement {
}
