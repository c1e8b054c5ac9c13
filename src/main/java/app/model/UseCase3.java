package app.model;

/**
 * A use case element, as the model hands it out.
 */
public interface UseCase3 extends ModelElement3 {
}
