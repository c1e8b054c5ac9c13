package app.model;

/**
 * A property whose value is a model element.
 */
public interface ElementValueProperty {

    ModelElement3 getElement();
}
