package app.model;

/**
 * Deletes the model elements handed to it, one by one or all at once, in the way its owner
 * records deletions.
 */
public interface ElementDeleteListener {

    void delete(ModelElement3 element);

    void deleteAll(ModelElement3[] elements);
}
