package app.model;

/**
 * A model element that shows an image (an image shape's element); the report writes the image its
 * shape holds.
 */
public interface ImageModelElement extends ModelElement3 {
}
