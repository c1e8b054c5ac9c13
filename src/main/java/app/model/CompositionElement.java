package app.model;

/**
 * The model element of a composition relationship drawn between two elements (the
 * "AlvoTorComposition" type of the model factory).
 */
public interface CompositionElement extends ModelElement3 {

    void addSource(Classifier source);

    void addTarget(Classifier target);
}
