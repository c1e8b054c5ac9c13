package app.image;

/**
 * A shape that shows an image: the image format dialog reads and changes its image through the
 * {@link ImageParams} it holds.
 */
public interface ImageEntry {

    ImageParams getImageParams();
}
