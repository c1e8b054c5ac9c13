package app.model;

/**
 * A region of a composite state: the transitions it holds.
 */
public interface RegionElement extends ModelElement3 {

    ModelElementCollection getTransitions();
}
