package app.model;

/**
 * An AlvoTor network (model type "AlvoTorNetwork"), a relationship that a diagram may also draw as a box.
 */
public interface AlvoTorNetworkElement extends AlvoTorElement {
}
