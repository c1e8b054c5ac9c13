package app.model;

/**
 * An image shown on a diagram (model type "ImageShape"); the image itself is held by its views.
 */
public interface ImageShape extends ModelElement3 {
}
