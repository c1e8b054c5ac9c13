package app.model;

/**
 * An extend relationship between use cases (model type "Extend"): the base use case it extends and
 * the use case that extends it.
 */
public interface ExtendElement extends ModelElement3 {

    void setBase(Classifier base);

    void setExtension(Classifier extension);
}
