package app.model;

/**
 * A classifier that owns regions (a composite state).
 */
public interface Classifier3 extends Classifier {
}
