package app.model;

/**
 * An interface classifier (model type "Interface"), as the model hands it out; the importers and
 * writers tell it apart from classes and components.
 */
public interface InterfaceModel extends Classifier {
}
