package app.model;

/**
 * A relationship between two model elements, read from its from and to ends.
 */
public interface ModelRelation extends ModelElement3 {

    Classifier getFromModelElement();

    Classifier getToModelElement();
}
