package app.model;

/**
 * An AlvoTor flow relationship (model type "AlvoTorFlow").
 */
public interface AlvoTorFlowElement extends AlvoTorElement {
}
