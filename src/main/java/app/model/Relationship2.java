package app.model;

/**
 * A relationship going from one classifier to another.
 */
public interface Relationship2 extends ModelElement3 {

    Classifier getFromModelElement();

    Classifier getToModelElement();
}
