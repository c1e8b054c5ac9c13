package app.model;

/** An element typed by classifiers (property "classifiers"), as an instance is. */
public interface ClassifiedElement extends ModelElement3 {
}
