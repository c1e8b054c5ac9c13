package app.classifier.ui;

/**
 * The handler that the model element trees of an application share; ModelTree holds it for the
 * application to set and read.
 */
public interface TreeContext {
}
