package app.model;

/**
 * The image of a style (model type "ImageSpecification", a child of the style): the path, in the
 * project's file store, of the image the shapes of the style show.
 */
public interface ImageSpecification extends ModelElement3 {

    String getImagePath();

    void setImagePath(String path);
}
