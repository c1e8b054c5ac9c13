package app.model;

/**
 * A model element that stands for a collection of other elements; its label lists them.
 */
public interface ModelCollectionElement extends ModelElement3 {

	ModelElementCollection getElementCollection();
}
