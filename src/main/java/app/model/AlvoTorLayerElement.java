package app.model;

/**
 * An element of an AlvoTor layer that a formed diagram may show.
 */
public interface AlvoTorLayerElement extends AlvoTorElement {
}
