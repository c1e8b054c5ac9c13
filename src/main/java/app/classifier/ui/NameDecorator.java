package app.classifier.ui;

/**
 * Gives the label a ModelTree shows for a model type folder, from the type's display name.
 */
public interface NameDecorator {

    String decorate(String label, String modelType);
}
